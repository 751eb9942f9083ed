/*
 * Builds SMS rows from event records, with the contact name over the number as the title, the time
 * and message details as the subtitle, and an up arrow for outgoing or a down arrow for incoming
 * messages.
 */
package com.sydetec.droid.maudit.events;

import com.sydetec.core.db.model.EventRecord;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.LinkedList;
import java.util.List;

class SmsItemBuilder extends ItemBuilder {

 final LinkedList<AppItem> buildItems(MauditActivity a, List<EventRecord> events) {
     LinkedList<AppItem> items = new LinkedList<>();
     for (EventRecord m : events) {
         // Records without a direction are left out of the list entirely, unlike
         // CallItemBuilder, which defaults them to incoming.
         if(m.isOutgoing() == null)
             continue;
         String title = JoinUtils.join("\n", new String[]{m.getContactName(), m.getPhoneNumber()});
         String details = m.getDetails();
         int flowIcon = R.drawable.down_arrow;
         if(m.isOutgoing())
             flowIcon = R.drawable.up_arrow;
         // Details follow the newline unchecked, unlike BlockedItemBuilder, which adds the line
         // break only for non-empty details.
         items.add(new AppItem(a, title,"at "+ EventListFormats.TIME_FORMAT.format(m.getTime())+"\n"+details,
                             flowIcon, -1));
     }
     return items;
 }
}
