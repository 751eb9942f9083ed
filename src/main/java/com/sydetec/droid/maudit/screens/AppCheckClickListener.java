/*
 * Toggles an app row's checkbox when the row is tapped. The change goes both to the adapter's own
 * selection and to a set of package names owned by the caller. AppListLoadTask hands this same set
 * to SaveClickListener, so taps build up there until Save stores them.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.blocking.AppCheckListAdapter;
import com.sydetec.droid.maudit.apps.AppListItem;

import java.util.Set;

final class AppCheckClickListener extends TrackedItemClickListener<MauditActivity> {
    private final AppCheckListAdapter appListAdapter;
    /**
     * Shared with SaveClickListener, so every add and remove here changes what a later Save will
     * write.
     */
    private final Set<String> selectedPackages;

    AppCheckClickListener(MauditActivity activity, Callback<TrackingContext> displayListener, AppCheckListAdapter appListAdapter, Set<String> selectedPackages) {
        super(activity, displayListener);
        this.appListAdapter = appListAdapter;
        this.selectedPackages = selectedPackages;
    }

    @Override
    protected void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        // The direction of the toggle is chosen from the checkbox in the tapped view, so that
        // view's checked state has to match the adapter's selection.
        CheckBox cb = (CheckBox) view.findViewById(R.id.check);
        AppListItem appListItem = (AppListItem) adapterView
                .getItemAtPosition(position);
        if (cb.isChecked()) {
            cb.setChecked(false);
            appListAdapter.unselect(appListItem.getPackageName());
            selectedPackages.remove(appListItem.getPackageName());
        } else {
            cb.setChecked(true);
            appListAdapter.select(appListItem.getPackageName());
            selectedPackages.add(appListItem.getPackageName());
        }
        // Makes the list redraw its rows so that they show the new selection.
        appListAdapter.notifyDataSetChanged();
    }

}
