/*
 * Declares the columns version 18 adds to maudit.db as typed fields; the constructor only hands
 * the table name to the Entity base.
 */
package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

import java.util.Date;

/**
 * Version 18 of maudit.db: the table of licence registrations.
 */
public class Version18Entity extends Entity<Version18Entity> {
    private Long customerId;
    private String invoiceNo;
    private Date invoiceDate;
    private Double invoiceValue;
    private Date activationTime;
    private Date expirationTime;

    public Version18Entity() {
        super("mb_ma_registration");
    }
}
