/*
 * Stand-in for DBFlow 4's query on one table (see FlowManager): its conditions, then the rows as
 * models, or whether any row matches.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final String columns;
    private final ModelAdapter<T> adapter;
    private final List<SQLOperator> conditions = new ArrayList<>();

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) conditions.add(operator);
        return this;
    }

    private Cursor query(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT " + columns + " FROM " + adapter.getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append(conditions.get(i).toSql(args));
        }
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query(adapter.getWritableDatabase())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(new FlowCursor(cursor), model);
                list.add(model);
            }
        }
        return list;
    }

    public boolean hasData(DatabaseWrapper database) {
        try (Cursor cursor = query(database)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
