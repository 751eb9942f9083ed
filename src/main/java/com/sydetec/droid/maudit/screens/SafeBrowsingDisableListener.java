package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.screens.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.data.Settings;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.policy.AppWhitelist;

/**
 * Turns safe browsing off in both Settings and AppWhitelist, then clears the browsing policy.
 */
class SafeBrowsingDisableListener extends TrackedClickListener<MauditActivity> {
    private final WebsitePolicyScreen policy;

    SafeBrowsingDisableListener(MauditActivity act, WebsitePolicyScreen policy) {
        super(act, ClickEvents.CLICK_SAFEBROWSINGDISABLED);
        this.policy = policy;
    }

    @Override
    protected void handleClick(View v) {
        Settings s = SettingsStore.get();
        // Both stores take the same flag, matching the pair the enable listener writes.
        s.setSafeBrowsingEnabled(false);
        AppWhitelist.get().setSafeBrowsingEnabled(false);
        s.clearBrowsingPolicy();
        policy.openBlockList(act, false);
    }
}
