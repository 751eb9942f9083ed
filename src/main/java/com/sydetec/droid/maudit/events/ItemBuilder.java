package com.sydetec.droid.maudit.events;

import com.sydetec.core.db.model.EventRecord;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Turns stored call and message events into list rows; each kind of event has its own builder.
 */
public abstract class ItemBuilder {

    abstract LinkedList<AppItem> buildItems(MauditActivity a, List<EventRecord> events);

    /** A call's duration, given in seconds, as "5m 9s". */
    String formatDuration(long duration) {
        return JoinUtils.formatSeconds((int) duration);
    }
}
