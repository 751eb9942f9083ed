package com.sydetec.droid.maudit.screens;

import android.content.Intent;

import com.sydetec.droid.common.screens.ActivityTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.entry.ThreatMonitoringService;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.security.AppWhitelist;

import java.util.Set;

/**
 * Runs after the user confirms activation in the dialog. It whitelists the store and settings
 * packages, marks parental control active, starts monitoring, then shows the page in its new state.
 */
class EnableParentalControlTask extends ActivityTask<MauditActivity> {
  private final ParentalControlPage parentPage;
  EnableParentalControlTask(MauditActivity activity, ParentalControlPage parentPage){
    super(activity);
    this.parentPage = parentPage;
  }
  @Override
  protected void perform(){
      Set<String> appList = AppWhitelist.getInstance().getPackages();
      appList.add("com.android.vending"); //playstore
      appList.add("com.android.settings"); //settings
      // The updated set is written back explicitly rather than relying on the returned set being
      // live.
      AppWhitelist.getInstance().setPackages(appList);

      SettingsStore ss = SettingsStore.getInstance();
      ss.setParentalControlActive(true);
      ss.onParentalControlEnabled();
      // The monitoring service is started only after the settings above are stored.
      activity.startService( new Intent(activity, ThreatMonitoringService.class) );
    parentPage.navigate(activity, null, null);
  }


}
