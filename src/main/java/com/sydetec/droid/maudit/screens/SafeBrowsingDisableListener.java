/*
 * Click handler that writes safe browsing off to both settings stores, clears the browsing policy
 * through SettingsStore and reopens the safe browsing screen.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.policy.BrowsingPolicySettings;

/**
 * Turns safe browsing off in both SettingsStore and BrowsingPolicySettings, then clears the browsing policy.
 */
class SafeBrowsingDisableListener extends TrackedClickListener<MauditActivity> {
    private final WebsitePolicyScreen policy;

    SafeBrowsingDisableListener(MauditActivity act, WebsitePolicyScreen policy) {
        super(act, ClickEvents.CLICK_SAFEBROWSINGDISABLED);
        this.policy = policy;
    }

    @Override
    protected void handleClick(View v) {
        SettingsStore s = SettingsStore.get();
        // The flag is set before the policy is cleared, in the same store object.
        s.setSafeBrowsingEnabled(false);
        BrowsingPolicySettings.get().setSafeBrowsingEnabled(false);
        s.clearBrowsingPolicy();
        // Reopens through the policy screen's override with animate false, so subclasses such as
        // the privacy screen pick their own route.
        policy.openSafeBrowsing(act, false);
    }
}
