/*
 * Stand-in for DBFlow 4's column of a table (see FlowManager).
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
