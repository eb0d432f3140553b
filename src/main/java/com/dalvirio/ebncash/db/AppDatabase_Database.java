package com.dalvirio.ebncash.db;

import com.dalvirio.ebncash.model.ProdukJenis_Table;
import com.dalvirio.ebncash.model.ProdukPilihan_Table;
import com.dalvirio.ebncash.model.SliderData_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The DBFlow definition of AppDatabase, as DBFlow's annotation processor would write it: its
 * name, version and the tables it holds.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    /**
     * Each model needs its adapter registered here for DBFlow to read or write it. A model left
     * out has no table in this database.
     */
    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new ProdukJenis_Table(this), holder);
        addModelAdapter(new ProdukPilihan_Table(this), holder);
        addModelAdapter(new SliderData_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        // Raising VERSION makes DBFlow treat existing installs as needing an upgrade.
        return AppDatabase.VERSION;
    }
}
