/*
 * Toggles one app row in the block list each time the row is tapped. It keeps three things in
 * step: the row's checkbox, the adapter's selection and a package set shared with the dialog that
 * created this listener. The checkbox's current state decides the direction, so a checked row is
 * deselected and an unchecked one is selected. The shared set is the one SaveBlockedAppsAction
 * later stores.
 */
package com.sydetec.droid.maudit.blocking;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.apps.AppListAdapter;
import com.sydetec.droid.maudit.apps.AppListItem;

import java.util.Set;

final class AppItemClickListener extends TrackedItemClickListener<MauditActivity> {
    private final AppListAdapter adapter;
    /**
     * Owned by BlockAppsDialog. Add and remove are set operations, so tapping the same app twice
     * leaves the set as it started.
     */
    private final Set<String> selectedPackages;
    AppItemClickListener(MauditActivity activity, Callback<TrackingContext> listener, AppListAdapter adapter,
                         Set<String> selectedPackages) {
        super(activity, listener);
        this.adapter = adapter;
        this.selectedPackages = selectedPackages;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row layout must contain a CheckBox with id check. Its current state is read as the
        // app's selection state.
        final CheckBox cb = view.findViewById(R.id.check);
        final AppListItem selectedToggleApp = (AppListItem)parent.getItemAtPosition(position);
        if (cb.isChecked()) {
            cb.setChecked(false);
            adapter.deselect(selectedToggleApp.getPackageName());
            selectedPackages.remove(selectedToggleApp.getPackageName());
        } else {
            cb.setChecked(true);
            adapter.select(selectedToggleApp.getPackageName());
            selectedPackages.add(selectedToggleApp.getPackageName());
        }
        // Redraws the visible rows so they match the adapter's new selection.
        adapter.notifyDataSetChanged();
    }
}
