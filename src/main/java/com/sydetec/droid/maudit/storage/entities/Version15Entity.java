package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 15 of maudit.db: the table of app packages that the antivirus status counts.
 */
public class Version15Entity extends Entity<Version15Entity> {
    private String packageName;

    public Version15Entity() {
        super("mb_ma_query");
    }
}
