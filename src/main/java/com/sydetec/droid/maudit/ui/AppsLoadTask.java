/*
 * Loads the installed-app list off the UI thread and then shows it in the activity's apps layout.
 * runInBackground asks the UsageDataManager singleton for the apps. onResult casts the returned
 * object back to a list and passes it to showApps. showApps wraps the list in an AppListAdapter,
 * swaps it into the layout, dismisses the progress dialog given to the constructor and wires item
 * taps to AppItemClickAction. The two ClickEvents passed to the superclass tag the background and
 * post-execute phases.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.data.UsageDataManager;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.core.tracking.events.ClickEvents;

import java.util.ArrayList;
import java.util.List;

class AppsLoadTask extends TrackedAsyncTask {

    /**
     * Progress dialog shown while loading; it is dismissed only once the list has been placed in
     * the layout.
     */
    private final AlertDialog dialog;

    AppsLoadTask(MauditActivity activity, AlertDialog dialog) {
        super(activity, ClickEvents.RENDER_ASYNC_GETAPPS_BACKGROUND, ClickEvents.RENDER_ASYNC_GETAPPS_POSTEXEC);
        this.dialog = dialog;
    }

    @Override
    protected Object runInBackground(Object[] params) {
        return loadApps(params);
    }

    @Override
    protected void onResult(Object result) {
        showApps((List<AppItem>) result);
    }

    protected void showApps(List<AppItem> result) {
        // A null result becomes an empty list, so the adapter and the click action always get a
        // list.
        if (result == null)
            result = new ArrayList<AppItem>();
        
        ListView appsListView = AppListAdapter.createListView(activity);
        appsListView.setAdapter(new AppListAdapter(result));

        LinearLayout appsLayout = (LinearLayout) activity.findViewById(R.id.apps);
        // When the activity has no apps layout, nothing is shown and the dialog stays open.
        if (appsLayout != null) {
        	if (DeviceFlags.isLightTheme())
            {
                appsListView.setBackgroundColor(Color.WHITE);
                appsLayout.setBackgroundColor(Color.WHITE);
            }
            // Clearing first means a repeated run replaces the old list instead of stacking a
            // second one below it.
            appsLayout.removeAllViews();
            appsLayout.addView(appsListView);
            ViewUtils.dismiss(dialog);
            appsListView.setOnItemClickListener(new AppItemClickAction((MauditActivity) activity, result));
        }
    }

    protected List<AppItem> loadApps(Object... params) {
        return UsageDataManager.getInstance().getApps(activity);
    }

}
