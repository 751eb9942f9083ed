package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.analytics.events.TrackingEvent;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.security.DeviceAdminManager;
import com.sydetec.droid.maudit.ui.DeviceAdminAction;

/**
 * Handles OK in the device-admin prompt shown while device admin is inactive.
 */
class DeviceAdminConfirmClick extends DeviceAdminAction {
  DeviceAdminConfirmClick(MauditActivity activity, DeviceAdminManager admin) {
    super(activity, TrackingEvent.CLICK_MAKEADMIN_CONFIRM, admin);
  }

  @Override
  protected void handleClick(View v) {
    // The same value must be used wherever the outcome of this request is handled.
    startAdminRequest(11);
  }
  
}
