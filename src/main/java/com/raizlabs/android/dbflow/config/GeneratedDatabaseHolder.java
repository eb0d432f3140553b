package com.raizlabs.android.dbflow.config;

import com.dalvirio.ebncash.db.AppDatabase_Database;

/**
 * The app's database registry, where DBFlow's annotation processor would have put it;
 * FlowManager.init() loads it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // The new database object is not stored here; only what its constructor does with this
        // holder counts.
        new AppDatabase_Database(this);
    }
}
