/*
 * Handles a click on SAVE in BlockAppsDialog. It stores the picked package set and records its
 * size in HealSummary. It then runs the caller's completion callback and saves the
 * has-blocked-apps flag in SettingsStore.
 */
package com.sydetec.droid.maudit.blocking;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.stats.HealSummary;

import java.util.Set;

class SaveBlockedAppsAction extends TrackedClickListener<MauditActivity> {
    private final Set<String> packages;
    private final Runnable onFinish;

    SaveBlockedAppsAction(MauditActivity activity, Set<String> packages, Runnable onFinish) {
        super(activity);
        this.packages = packages;
        this.onFinish = onFinish;
    }

    @Override
    protected void handleClick(View v) {
        // Play Store and Settings are always part of the saved list
        packages.add("com.android.vending");
        // In a set, adding a package that is already present changes nothing, so neither package
        // can be counted twice.
        packages.add("com.android.settings");
        AppWhitelist.getInstance().setPackages(packages);
        // The count includes the two added packages, so picking three other apps records 5.
        HealSummary.getInstance().setNumOfAppsBlocked(packages.size());
        // Runs before the new flag is set or saved.
        onFinish.run();
        // The flag says whether any app besides the two added above was picked.
        if ( packages.size() > 2 ) {
            SettingsStore.getInstance().setHasBlockedApps(true);
        } else {
            SettingsStore.getInstance().setHasBlockedApps(false);
        }
        // Persists the flag. The packages were already handed to AppWhitelist above.
        SettingsStore.getInstance().save();
    }
}
