/*
 * Stand-in for DBFlow 4's cursor (see FlowManager): reads a column by name, giving a default
 * when it is missing or NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

public class FlowCursor {

    private final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public String getStringOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    public int getIntOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index) ? cursor.getInt(index) : 0;
    }
}
