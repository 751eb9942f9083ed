package com.sydetec.core.db.model;

import com.sydetec.core.db.Entity;

/**
 * A call or SMS event (table mb_ma_event): the other party, when, for how long, in which
 * direction (null when unknown) and whether it was blocked.
 */
public class EventRecord extends Entity<EventRecord> {
    private Integer type;
    private String contactName;
    private String phoneNumber;
    private String details;
    private Long time;
    private Long duration;
    private Boolean outgoing;
    private Boolean blocked;

    public EventRecord() {
        super("mb_ma_event");
    }

    /** An event of the type (0 a call, 1 an SMS, plus 2 while roaming), happened at time. */
    public EventRecord(int type, String contactName, String phoneNumber, String details, long time, long duration,
                       boolean outgoing, boolean blocked) {
        this();
        this.type = type;
        this.contactName = contactName;
        this.phoneNumber = phoneNumber;
        this.details = details;
        this.time = time;
        this.duration = duration;
        this.outgoing = outgoing;
        this.blocked = blocked;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDetails() {
        return details;
    }

    public long getTime() {
        return time == null ? 0 : time;
    }

    public long getDuration() {
        return duration == null ? 0 : duration;
    }

    public Boolean isOutgoing() {
        return outgoing;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    public boolean isBlocked() {
        return Boolean.TRUE.equals(blocked);
    }
}
