package com.sydetec.core.policy.rules;

/**
 * One rule as the user entered it: its kind (for example "BrowsingRule"), its value (a website),
 * the list it belongs to (the ordinal of a list type) and when it was made.
 */
public class RuleRecord {

    private String type;
    private String value;
    private Integer listType;
    private long createdTime;

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Boxed, so that callers can compare it with an ordinal through equals.
     */
    public Integer getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
