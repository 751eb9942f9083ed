package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 25 of maudit.db: registrations get the pack value and the dealer code.
 */
public class Version25Entity extends Entity<Version25Entity> {
    private Double packValue;
    private String dealerCode;

    public Version25Entity() {
        super("mb_ma_registration");
    }
}
