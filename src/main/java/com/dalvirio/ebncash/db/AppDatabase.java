/*
 * Holds a database name and a schema version number as constants.
 */
package com.dalvirio.ebncash.db;

public class AppDatabase {

    public static final String NAME = "AppData";

    public static final int VERSION = 1;

}
