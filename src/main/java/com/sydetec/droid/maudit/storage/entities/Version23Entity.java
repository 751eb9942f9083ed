package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

import java.util.Date;

/**
 * Version 23 of maudit.db: customers get their name, gender, address and date of birth.
 */
public class Version23Entity extends Entity<Version23Entity> {
    private String firstName;
    private String lastName;
    private String gender;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    private Date dob;

    public Version23Entity() {
        super("mb_ma_customer");
    }
}
