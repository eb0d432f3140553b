/*
 * Stand-in for DBFlow 4's compiled statement (see FlowManager), over an Android SQLiteStatement.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindStringOrNull(int index, String value) {
        if (value == null) statement.bindNull(index);
        else statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /**
     * Unlike DBFlow's, this gives back no row id, and executeUpdateDelete likewise drops the row
     * count.
     */
    public void executeInsert() {
        statement.executeInsert();
    }

    public void executeUpdateDelete() {
        statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
