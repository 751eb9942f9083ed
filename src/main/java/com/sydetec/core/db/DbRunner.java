package com.sydetec.core.db;

/**
 * Runs database work on the database that was opened last, in one transaction.
 */
public final class DbRunner {

    private DbRunner() {
    }

    public static <P, R> R run(DbTask<P, R> task, P param) {
        Database db = Database.getCurrent();
        if (db == null)
            throw new IllegalStateException("no database has been opened");
        return db.run(task, param);
    }
}
