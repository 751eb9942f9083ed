/*
 * Click handler that writes safe browsing on and saves SettingsStore, then sets the flag in
 * BrowsingPolicySettings. If parental control is on, it applies the browsing policy; otherwise it
 * only shows a warning. In both cases it reopens the safe browsing screen.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.policy.BrowsingPolicySettings;
import com.sydetec.droid.util.DisplayUtils;

/**
 * Turns safe browsing on in both SettingsStore and BrowsingPolicySettings.
 */
class SafeBrowsingEnableListener extends TrackedClickListener<MauditActivity> {
    private final WebsitePolicyScreen policy;

    SafeBrowsingEnableListener(MauditActivity act, WebsitePolicyScreen policy) {
        super(act, ClickEvents.CLICK_SAFEBROWSINGENABLED);
        this.policy = policy;
    }

    @Override
    protected void handleClick(View v) {
        SettingsStore s = SettingsStore.get();
        s.setSafeBrowsingEnabled(true);
        // save() runs right after the SettingsStore flag changes, before the policy settings flag
        // is set.
        s.save();
        BrowsingPolicySettings.get().setSafeBrowsingEnabled(true);
        // Without parental control, the flag stays on but no policy is applied; the user is warned
        // instead.
        if (SettingsStore.get().isParentalControlOn()) {
            s.applyBrowsingPolicy();
        } else {
            DisplayUtils.showMessage(act, "Warning", "Safe Browsing policy will only be applied if Parental Control is on as well");
        }
        // Reopens through the policy screen's override with animate false.
        policy.openSafeBrowsing(act, false);
    }
}
