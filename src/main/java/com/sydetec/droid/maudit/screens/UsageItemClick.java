/*
 * List-row listener for the usage summary menu. It sends the tapped position to the owning page's
 * openTab.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

public class UsageItemClick extends TrackedItemClickListener<MauditActivity> {
  private final DataUsageTabsPage tabPage;

  UsageItemClick(MauditActivity activity, DataUsageTabsPage tabPage) {
    super(activity, null);
    this.tabPage = tabPage;
  }

  @Override
  protected void handleItemClick(AdapterView<?> arg0, View arg1, int position, long selected) {
    // The position serves as the tab index, so the rows for call, SMS, data and app usage must
    // keep the order of the onOptionSelected cases 0 to 3.
    tabPage.openTab(activity, tabPage, position);
  }
}
