/*
 * Lists the blocked events as app items and adds a trash-can button that starts the clear-history
 * confirmation. The screen framework calls showForActivity, which casts its arguments and hands
 * off to showLoadingRules, where the list view is built.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.events.EventFilters;

import java.util.List;

class BlockedEventsPage extends BlockRulePage {
  BlockedEventsPage(Screen<MauditActivity> owner, String name, Callback<TrackingContext> onTitleClick) {
    super(owner, name, onTitleClick);
  }

  @Override
  protected View showLoadingRules(MauditActivity activity, Void nothing, Boolean force) {
    // The loaded items go to the adapter as they are; nothing here sorts or filters them.
    List<AppItem> resultsSorted = EventFilters.AllBlocked.load(activity);
    ListView listView = AppListAdapter.createListView(activity);
    if (DeviceFlags.isTablet())
      listView.setBackgroundColor(android.graphics.Color.WHITE);
    AppListAdapter appAdapter = new AppListAdapter(resultsSorted);
    listView.setAdapter(appAdapter);
    // The button only opens a confirmation dialog; the deletion itself happens in
    // ConfirmClearBlockedAction.
    addButton(activity, R.drawable.trash_can, new ClearBlockedHistoryAction(activity));
    return listView;
  }

  @Override
  protected View showForActivity(Activity activity, Object loadingParam, Boolean force) {
    // The cast to Void works only when loadingParam is null; any other object throws
    // ClassCastException.
    return showLoadingRules((MauditActivity) activity, (Void) loadingParam, force);
  }
}
