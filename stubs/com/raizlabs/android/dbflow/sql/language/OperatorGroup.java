/*
 * Stand-in for DBFlow 4's group of conditions joined with AND (see FlowManager).
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String toSql(List<String> args) {
        List<String> parts = new ArrayList<>();
        for (SQLOperator condition : conditions) parts.add(condition.toSql(args));
        return "(" + String.join(" AND ", parts) + ")";
    }
}
