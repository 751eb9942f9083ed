/*
 * Saves the blocked-app selection. It adds two fixed packages, writes the set to the app
 * whitelist, records the set size as the number of blocked apps and sets the blocking flag. It
 * then saves the settings and returns to the parental control screen.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.stats.HealSummary;

import java.util.Set;

class SaveClickListener extends TrackedClickListener<MauditActivity> {
    private final Set<String> selectedPackages;

    SaveClickListener(MauditActivity activity, Set<String> selectedPackages) {
        super(activity);
        this.selectedPackages = selectedPackages;
    }

    @Override
    protected void onClicked(View v) {
        // Play Store and Settings are always added to the saved set
        selectedPackages.add("com.android.vending");
        selectedPackages.add("com.android.settings");

        AppWhitelist.getInstance().setPackages(selectedPackages);
        // The count includes the two fixed packages. Three picked apps give a size of 5. Picking
        // only the Play Store gives 2, because a set ignores duplicates, and blocking then stays
        // off.
        HealSummary.getInstance().setNumOfAppsBlocked(selectedPackages.size());
        // the blocking flag: whether any app besides the two added above was picked
        if (selectedPackages.size()>2)
            SettingsStore.getInstance().setAppBlockingEnabled(true);
        else
            SettingsStore.getInstance().setAppBlockingEnabled(false);

        // Saved only after both the count and the flag have been set.
        SettingsStore.getInstance().save();

        ScreenRouter.ParentalControl.show(activity);
    }

}
