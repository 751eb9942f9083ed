package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Variant that skips the summary dialog and background task and goes straight to the tabs, with
 * the call events.
 */
class CallHistoryPage extends DataUsageTabsPage {
  CallHistoryPage(Screen<MauditActivity> parentScreen, String callingScreenId, Callback<TrackingContext> screenTransitHandler){
    super(parentScreen, callingScreenId, screenTransitHandler);
  }

  @Override
  public View loadPage(MauditActivity activity, Void nothing, Boolean forward) {
    showTabs(activity, true, forward);
    return null;
  }

  @Override
  public View onCreateView(Activity activity, Object input, Boolean animate) {
    return loadPage((MauditActivity)activity, (Void)input, animate);
  }
}
