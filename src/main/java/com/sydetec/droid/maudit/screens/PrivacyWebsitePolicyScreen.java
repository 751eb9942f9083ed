/*
 * WebsitePolicyScreen variant whose allow list, block list and safe browsing navigation all go to
 * the privacy routes of ScreenRouter instead of the base routes.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class PrivacyWebsitePolicyScreen extends WebsitePolicyScreen {
    PrivacyWebsitePolicyScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, event);
    }

    @Override
    protected void openAllowList(MauditActivity activity) {
        // Opens the privacy allow list route with no further arguments.
        ScreenRouter.PrivacyAllowList.open(activity);
    }

    @Override
    protected void openSafeBrowsing(MauditActivity activity, Boolean animate) {
        // Passes null args and forwards animate, which may itself be null.
        ScreenRouter.PrivacySafeBrowsing.open(activity, null, animate);
    }

    @Override
    protected void openBlockList(MauditActivity activity) {
        ScreenRouter.PrivacyBlockList.open(activity);
    }
}
