package com.sydetec.core.data.model;

import com.sydetec.core.db.Entity;

/**
 * An inbox message or report (table mb_ma_message): its title (the heading of its row), its text
 * and whether it was read.
 */
public class Message extends Entity<Message> {
    private String title;
    private String text;
    private Boolean read;

    public Message() {
        super("mb_ma_message");
    }

    /** A new, unread message. */
    public Message(String title, String text) {
        this();
        this.title = title;
        this.text = text;
        this.read = false;
    }

    public String getTitle() {
        return title;
    }

    public String getHeading() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return Boolean.TRUE.equals(read);
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
