package com.sydetec.core.policy.rules;

/**
 * Visitor over the three rule periods: each implementation does its own work for the daily,
 * weekly or monthly case.
 */
public interface PeriodVisitor {

    void setDailyPeriod();

    void setWeeklyPeriod();

    void setMonthlyPeriod();
}
