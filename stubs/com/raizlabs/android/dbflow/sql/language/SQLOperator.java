/*
 * Stand-in for DBFlow 4's WHERE condition (see FlowManager): its SQL with a ? for each value,
 * the values going to the bound arguments.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    String toSql(List<String> args);
}
