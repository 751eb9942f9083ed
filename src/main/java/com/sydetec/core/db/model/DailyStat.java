package com.sydetec.core.db.model;

import com.sydetec.core.db.Entity;

/**
 * A named count for one day (table mb_ma_daily_stat); day_id is the day as a yyMMdd number.
 */
public class DailyStat extends Entity<DailyStat> {
    private Integer dayId;
    private String name;
    private Long total;

    public DailyStat() {
        super("mb_ma_daily_stat");
    }
}
