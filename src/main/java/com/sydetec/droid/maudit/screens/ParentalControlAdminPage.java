/*
 * Admin variant of the parental-control page that keeps the inherited view and dispatch but
 * reroutes three hooks. App blocking first loads the app list and then opens the privacy
 * parental-control screen. State changes return to the privacy advisor. Safe browsing opens its
 * privacy counterpart.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.blocking.AppListLoader;

class ParentalControlAdminPage extends ParentalControlPage {
  
  ParentalControlAdminPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event){
    super(route, title, event);
  }

  @Override
  protected void toggleAppBlocking(final MauditActivity activity) {
    ShowPrivacyParentalControlTask task = new ShowPrivacyParentalControlTask(this,activity);
    AppListLoader al = new AppListLoader(activity, task);
    // A throwaway View is built only to trigger the loader's click path. The loader then runs
    // ShowPrivacyParentalControlTask.
    al.onClick(new View(activity));
  }
  
  /**
   * Receives the state from DisableParentalControlClick (false) and passes it to PrivacyAdvisor
   * instead of Home.
   */
  @Override
  protected void setParentalState(final MauditActivity activity, Boolean state) {
    ScreenRouter.PrivacyAdvisor.navigate(activity, null, state);
  }

  /**
   * Skips the click counter that the base toggleSafeBrowsing increments.
   */
  @Override
  protected void toggleSafeBrowsing(final MauditActivity activity) {
    ScreenRouter.PrivacySafeBrowsing.navigate(activity, null, false);
  }
}
