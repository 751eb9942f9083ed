package com.sydetec.core.db.batch;

import com.sydetec.core.db.Entity;

/**
 * A record queued to be sent in a batch (table mb_ma_batch), with the time it was made.
 */
public class BatchRecord extends Entity<BatchRecord> {
    private Long time;
    private String data;

    public BatchRecord() {
        super("mb_ma_batch");
    }
}
