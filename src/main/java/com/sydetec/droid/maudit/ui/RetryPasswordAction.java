package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;

/**
 * OK of the wrong-password error in the device admin flow: asks for the parental control password
 * again.
 */
class RetryPasswordAction extends DeviceAdminAction {

    RetryPasswordAction(MauditActivity activity, DeviceAdmin admin) {
        super(activity, null, admin);
    }

    @Override
    protected void handleClick(View v) {
        showPasswordPrompt();
    }
}
