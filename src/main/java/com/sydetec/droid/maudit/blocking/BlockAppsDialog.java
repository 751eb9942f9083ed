/*
 * Builds the app-selection dialog after the app list has loaded, unless loading was cancelled. It
 * copies the stored package set from AppWhitelist into a fresh set and shows the loaded apps in a
 * ListView. Tapping a row runs AppItemClickListener, which edits that copy, and SAVE passes the
 * copy to SaveBlockedAppsAction. Once SettingsStore reports that blocking has started, the same
 * list is shown read-only with only an OK button.
 */
package com.sydetec.droid.maudit.blocking;

import android.graphics.Color;
import android.widget.ListView;

import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.screens.ActivityTask;
import com.sydetec.droid.common.views.ListViews;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.apps.AppListAdapter;
import com.sydetec.droid.maudit.apps.AppListItem;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.util.Holder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

final class BlockAppsDialog extends ActivityTask<MauditActivity> {
    private final Holder<ArrayList<AppListItem>> appList;
    private final Holder<Boolean> cancelled;
    private final Runnable onSave;

    BlockAppsDialog(MauditActivity activity,
                    Holder<Boolean> cancelled,
                    Holder<ArrayList<AppListItem>> appList,
                    Runnable onSave) {
        super(activity);
        this.cancelled = cancelled;
        this.appList = appList;
        this.onSave = onSave;
    }

    @Override
    protected void showDialog() {
        // The cancel holder is shared with the cancel action built in AppListLoader, so a true
        // value skips the dialog entirely.
        if ( !cancelled.get() ) {
            // Read once per showing, so the mode chosen here holds for the life of this dialog.
            boolean blockingStarted = SettingsStore.getInstance().isBlockingStarted();
            final AppListAdapter adapter = new AppListAdapter(appList.get(), activity);
            // A separate set, so taps edit only this copy and CANCEL leaves the AppWhitelist
            // packages as they were.
            final Set<String> selectedPackages = new HashSet<String>();
            selectedPackages.addAll(AppWhitelist.getInstance().getPackages());
            final ListView lv = ListViews.create(activity);
            if ( DeviceFlags.isLavaBuild() ) lv.setBackgroundColor(Color.WHITE);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AppItemClickListener(activity, null, adapter, selectedPackages));
            CustomAlertDialog dialog = new CustomAlertDialog(activity);
            dialog.setIcon(ScreenSection.Icon.getResId(activity));
            String title;
            if (blockingStarted) {
                // Once blocking has started the list can only be viewed
                title = "Blocked Apps";
                // Clears the listener attached above, so in view-only mode taps no longer toggle
                // selection.
                lv.setOnItemClickListener(null);
                dialog.setPositiveButton("OK", null);
            } else {
                // onSave is passed on so it runs after the set is stored.
                dialog.setPositiveButton("SAVE", new SaveBlockedAppsAction(activity, selectedPackages, onSave))
                  .setNegativeButton("CANCEL", null);
                title = "Block Apps";
            }
            dialog.setTitle(title)
                  .setView(lv)
                  .show();
        }
    }
}
