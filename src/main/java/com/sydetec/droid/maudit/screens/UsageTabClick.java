/*
 * Tile click listener fixed to one tab index. Each tap calls openTab on the owning page, which
 * routes to the matching usage screen.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class UsageTabClick extends TrackedClickListener<MauditActivity> {
  private final DataUsageTabsPage tabPage;
  int tabIndex;
  UsageTabClick(MauditActivity activity, DataUsageTabsPage tabPage, int tabIndex){
    super(activity, null);
    this.tabPage = tabPage;
    this.tabIndex = tabIndex;
  }

  @Override
  protected void handleClick(View v) {
    // The page is passed both as the target and as the instance argument, so overrides of openTab
    // and onOptionSelected apply.
    tabPage.openTab(activity, tabPage, tabIndex);
  }   
}
