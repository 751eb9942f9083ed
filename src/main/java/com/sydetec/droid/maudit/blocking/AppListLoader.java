/*
 * Starts the block-apps flow when its view is clicked. It builds a load job, a cancel action and
 * the dialog around shared holders, then hands all three to ProgressDialogs.show with a progress
 * title and message. BlockAppsDialog reads the app list from the list holder and shows nothing
 * once the cancel holder reads true. The onDone runnable goes to the dialog, which gives it to
 * SaveBlockedAppsAction to run after a save.
 */
package com.sydetec.droid.maudit.blocking;

import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.dialog.ProgressDialogs;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.apps.AppListItem;
import com.sydetec.droid.util.Holder;

import java.util.ArrayList;

public class AppListLoader extends TrackedClickListener<MauditActivity> {
    private final MauditActivity activity;
    private final Runnable onDone;

    public AppListLoader(final MauditActivity activity, Runnable onDone) {
        // No tracking callback is passed here.
        super(activity, null);
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    protected void handleClick(View v) {
        // These holders are shared by the load job, the cancel action and the dialog, so all
        // three see one list and one cancel flag.
        final Holder<ArrayList<AppListItem>> appList = new Holder<ArrayList<AppListItem>>();
        final Holder<Boolean> cancelled = new Holder<Boolean>();
        // BlockAppsDialog unboxes this value with !cancelled.get(), so it must hold a Boolean
        // before the dialog runs.
        cancelled.set(false);
        AppListLoadJob loadJob = new AppListLoadJob(appList);
        AppListLoadCancel onCancel = new AppListLoadCancel(this, cancelled);
        BlockAppsDialog dialog = new BlockAppsDialog(this.activity, cancelled, appList, onDone);
        ProgressDialogs.show(activity, R.drawable.alert_circular_dark,
                                      "Loading Apps",
                                      "Loading apps list.",
                                      loadJob,
                                      onCancel,
                                      dialog
        );
    }
}
