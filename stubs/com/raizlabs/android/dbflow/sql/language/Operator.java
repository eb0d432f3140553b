/*
 * Stand-in for DBFlow 4's comparison of a column with a value (see FlowManager).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public String toSql(List<String> args) {
        if (value == null) return QueryBuilder.quoteIfNeeded(column) + " IS NULL";
        args.add(String.valueOf(value));
        return QueryBuilder.quoteIfNeeded(column) + "=?";
    }
}
