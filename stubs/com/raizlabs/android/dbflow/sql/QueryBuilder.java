/*
 * Stand-in for DBFlow 4's SQL text helper (see FlowManager).
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Puts a column or table name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
