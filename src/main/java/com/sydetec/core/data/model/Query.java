package com.sydetec.core.data.model;

import com.sydetec.core.db.Entity;

/**
 * An app package that the antivirus status counts (table mb_ma_query): one the user whitelisted.
 */
public class Query extends Entity<Query> {
    private String packageName;

    public Query() {
        super("mb_ma_query");
    }

    public Query(String packageName) {
        this();
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
