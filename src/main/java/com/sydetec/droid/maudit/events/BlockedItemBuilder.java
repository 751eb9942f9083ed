/*
 * Builds list rows for blocked-event records, each titled with the contact name and number on
 * separate lines and subtitled with the event time.
 */
package com.sydetec.droid.maudit.events;

import com.sydetec.core.db.model.EventRecord;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.LinkedList;
import java.util.List;

class BlockedItemBuilder extends ItemBuilder {
 final LinkedList<AppItem> buildItems(MauditActivity a, List<EventRecord> events) {
     LinkedList<AppItem> items = new LinkedList<>();
     for (EventRecord m : events) {
         String title = JoinUtils.join("\n", new String[]{m.getContactName(), m.getPhoneNumber()});
         int icon = R.drawable.red_sms;
         String status = m.getDetails();
         // The newline is added only when details exist, so a record without details gets a
         // one-line subtitle.
         if (JoinUtils.isNotEmpty(status))
             status = "\n"+status;
         // Blocked records switch to the call_block icon and drop the details entirely, keeping
         // only the time.
         if (m.isBlocked()) {
             icon = R.drawable.call_block;
             status = "";
         }
         items.add(new AppItem(a, title,"at "+ EventListFormats.TIME_FORMAT.format(m.getTime())
                             + status,
                             icon, -1));
     }
     return items;
 }
}
