package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.analytics.events.ClickEvents;
import com.sydetec.droid.common.ui.ItemClickListener;
import com.sydetec.droid.maudit.app.MauditActivity;

class SettingsItemClickListener extends ItemClickListener<MauditActivity> { 
  SettingsItemClickListener(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_STNG_ITEM);
  }

  @Override
  protected void onItemClick(
        AdapterView<?> parentView,
        View selectedItemView,
        int position,
        long id) {
    InfoPage.openSettingsItem(activity, position);
  }
}
