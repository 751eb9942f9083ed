/*
 * Runs once the user confirms clearing: it deletes the blocked events and swaps the activity's
 * content for a new list view.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.events.EventFilters;

class ConfirmClearBlockedAction extends TrackedClickListener<MauditActivity> {
  ConfirmClearBlockedAction(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_DELETEBLKDEVT_CONFIRM);
  }

  @Override
  public void onClick(View t) {
    EventFilters.AllBlocked.clear();
    // The new list view gets no adapter here, and it replaces the whole activity content, not just
    // the page's list.
    ListView listView = AppListAdapter.createListView(activity);
    activity.setContentView(listView);
  }
}
