package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 16 of maudit.db: the table of customers, with their contact details.
 */
public class Version16Entity extends Entity<Version16Entity> {
    private String email;
    private String mobileNo;

    public Version16Entity() {
        super("mb_ma_customer");
    }
}
