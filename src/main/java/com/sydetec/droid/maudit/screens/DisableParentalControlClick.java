/*
 * Handles YES in the disable confirmation. It clears the parental-control settings, marks the
 * feature disabled by the user, turns off the app whitelist, resets the device flags and stops the
 * monitoring service, then lets the owning page choose the next screen.
 */
package com.sydetec.droid.maudit.screens;

import android.content.Intent;
import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.entry.ThreatMonitoringService;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.util.AppContextHolder;

class DisableParentalControlClick extends TrackedClickListener<MauditActivity> {
  private final ParentalControlPage parentPage;
  DisableParentalControlClick(MauditActivity activity, ParentalControlPage parentPage){
    super(activity, ClickEvents.CLICK_PARENTALCONTROLDISABLED);
    this.parentPage = parentPage;
  }
  @Override
  protected void handleClick(final View boxWrapper) {
    SettingsStore smStore = SettingsStore.getInstance();
    smStore.clearParentalControl();
    smStore.setDisabledByUser(true);
    AppWhitelist.getInstance().setEnabled(false);
    DeviceFlags.reset();
    // Stops the service through the application context, so it does not depend on the activity.
    AppContextHolder.getContext().stopService( new Intent(AppContextHolder.getContext(), ThreatMonitoringService.class) );
    smStore.onParentalControlDisabled();
    // Runs last, so the page navigates only after every setting is cleared. The page variant
    // decides where false leads.
    parentPage.setParentalState(activity, false);
  }    
  
}
