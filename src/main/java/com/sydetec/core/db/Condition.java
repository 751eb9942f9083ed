package com.sydetec.core.db;

/**
 * One test on a column, such as day_id &lt; 210301; the value is bound as a parameter.
 */
public class Condition {
    final String column;
    final Operator operator;
    final String value;

    public Condition(String column, Operator operator, String value) {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }
}
