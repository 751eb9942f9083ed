/*
 * Row click listener for the phone settings list: it records CLICK_STNG_ITEM and passes the tapped
 * row's position to InfoPage.openSettingsItem.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SettingsItemClickListener extends TrackedItemClickListener<MauditActivity> { 
  SettingsItemClickListener(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_STNG_ITEM);
  }

  @Override
  public void onItemClick(
        AdapterView<?> parentView,
        View selectedItemView,
        int position,
        long id) {
    // The position is the adapter row index, so it relies on the MenuAdapter row order matching
    // the switch cases.
    InfoPage.openSettingsItem(activity, position);
  }
}
