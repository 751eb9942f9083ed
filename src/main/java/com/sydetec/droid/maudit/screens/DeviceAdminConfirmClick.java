/*
 * Handles the OK button of the device-admin prompt by starting the admin request through the
 * inherited DeviceAdminAction. The click is tracked as CLICK_MAKEADMIN_CONFIRM.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.maudit.ui.DeviceAdminAction;

class DeviceAdminConfirmClick extends DeviceAdminAction {
  DeviceAdminConfirmClick(MauditActivity activity, DeviceAdmin admin) {
    super(activity, ClickEvents.CLICK_MAKEADMIN_CONFIRM, admin);
  }

  @Override
  protected void handleClick(View v) {
    startAdminRequest(11);
  }
  
}
