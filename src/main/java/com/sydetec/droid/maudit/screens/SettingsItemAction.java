/*
 * Click listener for one settings tile: it records CLICK_STNG_ITEM through TrackedClickListener,
 * then opens the entry at its fixed position through InfoPage.openSettingsItem.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SettingsItemAction extends TrackedClickListener<MauditActivity> {
  int position;

  SettingsItemAction(MauditActivity activity, int position) {
    super(activity, ClickEvents.CLICK_STNG_ITEM);
    this.position = position;
  }

  @Override
  public void onClick(View t) {
    InfoPage.openSettingsItem(activity, position);
  }
}
