package com.sydetec.core.db;

/**
 * The comparison of a {@link Condition}.
 */
public enum Operator {
    LT("<");

    final String sql;

    Operator(String sql) {
        this.sql = sql;
    }
}
