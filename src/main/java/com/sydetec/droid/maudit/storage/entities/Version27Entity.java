package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 27 of maudit.db: the table of insurance policies.
 */
public class Version27Entity extends Entity<Version27Entity> {
    private Long customerId;
    private String policyNo;
    private String executiveName;
    private String planNo;

    public Version27Entity() {
        super("mb_ma_policy");
    }
}
