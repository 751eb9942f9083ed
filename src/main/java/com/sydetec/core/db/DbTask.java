package com.sydetec.core.db;

/**
 * A unit of database work, run by {@link Database#run} or {@link DbRunner} in one transaction. A
 * task overrides one of the two hooks, run or execute; each leads to the other.
 */
public interface DbTask<P, R> {

    default R run(Database db, P param) {
        return execute(db, param);
    }

    default R execute(Database db, P param) {
        return run(db, param);
    }
}
