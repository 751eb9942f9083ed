/*
 * Builds call-log rows. Each title is the contact name over the number, the subtitle gives the
 * time and the duration from the inherited formatDuration, and an up or down arrow shows the
 * direction.
 */
package com.sydetec.droid.maudit.events;

import com.sydetec.core.db.model.EventRecord;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.LinkedList;
import java.util.List;

class CallItemBuilder extends ItemBuilder {

    final LinkedList<AppItem> buildItems(MauditActivity a, List<EventRecord> events) {
        LinkedList<AppItem> items = new LinkedList<>();
        for (EventRecord m : events) {
            // A missing direction is written back to the record as incoming, so the caller's
            // EventRecord is changed and the unboxing of isOutgoing() below never meets null.
            if(m.isOutgoing() == null)
                m.setOutgoing(false);
            String title = JoinUtils.join("\n", new String[]{m.getContactName(), m.getPhoneNumber()});
            String timeOnCall = formatDuration(m.getDuration());
            int flowIcon = R.drawable.down_arrow;
            if(m.isOutgoing())
                flowIcon = R.drawable.up_arrow;
            items.add(new AppItem(a, title,"at "+ EventListFormats.TIME_FORMAT.format(m.getTime())+"\nfor "+timeOnCall,
                        flowIcon, -1));
        }
        return items;
    }
}
