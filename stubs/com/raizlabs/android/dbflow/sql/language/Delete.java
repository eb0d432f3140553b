/*
 * Stand-in for DBFlow 4's delete (see FlowManager): removes every row of one table.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public class Delete {

    public static <T> void table(Class<T> table) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        DatabaseStatement statement = adapter.getWritableDatabase()
                .compileStatement("DELETE FROM " + adapter.getTableName());
        statement.executeUpdateDelete();
        statement.close();
    }
}
