/*
 * Returns to the parental control screen without writing anything, so toggles made on the
 * blocked-apps list are discarded.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class CancelClickListener extends TrackedClickListener<MauditActivity> {

    CancelClickListener(MauditActivity activity) {
        super(activity);
    }

    @Override
    protected void onClicked(View v) {
        ScreenRouter.ParentalControl.show(activity);
    }

}
