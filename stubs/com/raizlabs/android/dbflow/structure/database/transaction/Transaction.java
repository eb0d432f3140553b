/*
 * Stand-in for DBFlow 4's asynchronous transaction (see FlowManager): executed one at a time, in
 * order, on a background thread, inside a SQLite transaction.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Transaction {

    private static final ExecutorService queue = Executors.newSingleThreadExecutor();

    private final ITransaction transaction;
    private final DatabaseDefinition definition;

    private Transaction(ITransaction transaction, DatabaseDefinition definition) {
        this.transaction = transaction;
        this.definition = definition;
    }

    public void execute() {
        queue.execute(() -> {
            DatabaseWrapper database = definition.getWritableDatabase();
            database.beginTransaction();
            try {
                transaction.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }

    /**
     * Unlike DBFlow's, this Builder takes no success or error callback. A transaction that throws
     * is rolled back, and its exception escapes on the queue thread.
     */
    public static class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition definition;

        public Builder(ITransaction transaction, DatabaseDefinition definition) {
            this.transaction = transaction;
            this.definition = definition;
        }

        public Transaction build() {
            return new Transaction(transaction, definition);
        }
    }
}
