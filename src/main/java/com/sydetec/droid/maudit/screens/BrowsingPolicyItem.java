package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Privacy-section variant of the website policy screen, in which each hook opens a Privacy route.
 */
class BrowsingPolicyItem extends WebsitePolicyScreen {
    BrowsingPolicyItem(Screen<MauditActivity> parent, String icon, Callback<TrackingContext> menuListUI) {
        super(parent, icon, menuListUI);
    }

    @Override
    protected void openAllowList(MauditActivity activity) {
        ScreenRouter.PrivacyAllowList.open(activity);
    }

    @Override
    protected void openBlockList(MauditActivity activity, Boolean enabled) {
        // Passes null args and forwards enabled, which may itself be null.
        ScreenRouter.PrivacySafeBrowsing.open(activity, null, enabled);
    }

    @Override
    protected void openDefaultPolicy(MauditActivity activity) {
        ScreenRouter.PrivacyBlockList.open(activity);
    }
}
