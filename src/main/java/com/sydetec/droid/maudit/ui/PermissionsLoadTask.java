/*
 * Loads the permission list off the UI thread and shows it in the activity's permissions layout.
 * runInBackground asks the UsageDataManager singleton for the permissions. onResult casts the
 * result back to a list of AppItems and passes it to showPermissions. showPermissions replaces the
 * layout's contents with an adapter-backed list, dismisses the progress dialog and wires item taps
 * to PermissionAppsClickAction.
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

class PermissionsLoadTask extends TrackedAsyncTask {

    /**
     * Progress dialog shown while loading; it is dismissed only after the list is in place.
     */
    private final AlertDialog dialog;

    PermissionsLoadTask(MauditActivity activity, AlertDialog dialog) {
        super(activity, ClickEvents.RENDER_ASYNC_GETPERMS_BACKGROUND, ClickEvents.RENDER_ASYNC_GETPERMS_POSTEXEC);
        this.dialog = dialog;
    }

    @Override
    protected Object runInBackground(Object[] params) {
        return loadPermissions(params);
    }

    @Override
    protected void onResult(Object result) {
        showPermissions((List<AppItem>) result);
    }

    protected void showPermissions(List<AppItem> result) {
        // A null result is turned into an empty list, so the adapter and the click action never
        // receive null.
        if (result == null)
            result = new ArrayList<AppItem>();
        
        ListView permsListView = AppListAdapter.createListView(activity);
        permsListView.setAdapter(new AppListAdapter(result));
        LinearLayout permissionsLayout = (LinearLayout) activity.findViewById(R.id.permissions);
        // When the activity has no permissions layout, the list is built but never shown and the
        // dialog stays open.
        if (permissionsLayout != null) {
            if (DeviceFlags.isLightTheme())
            {
                permsListView.setBackgroundColor(Color.WHITE);
                permissionsLayout.setBackgroundColor(Color.WHITE);
            }
            // Clearing first lets a repeated load replace the previous list instead of adding a
            // second one.
            permissionsLayout.removeAllViews();
            permissionsLayout.addView(permsListView);
            ViewUtils.dismiss(dialog);
            permsListView.setOnItemClickListener(new PermissionAppsClickAction((MauditActivity) activity, result));
        }
    }

    protected List<AppItem> loadPermissions(Object... params) {
            return UsageDataManager.getInstance().getPermissions(activity);
    }

}
