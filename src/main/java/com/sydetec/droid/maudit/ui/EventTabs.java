package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.events.EventFilters;
import com.sydetec.droid.util.ViewUtils;

import java.util.List;

/**
 * The tabs of the call and SMS histories (the Phone Usage pages): Local (tab1) and Roaming (tab2).
 * A tab's events are loaded in the background behind the progress dialog and listed in its
 * content; each tab is tagged with its constant's name.
 */
public enum EventTabs {
    Local("Local", R.id.tab1, false),
    Roaming("Roaming", R.id.tab2, true);

    private final String label;
    private final int contentId;
    private final boolean roaming;

    EventTabs(String label, int contentId, boolean roaming) {
        this.label = label;
        this.contentId = contentId;
        this.roaming = roaming;
    }

    /** Adds the tabs to the tab host (set up already); the third content view is not used. */
    public static void setupTabs(TabHost tabHost) {
        tabHost.findViewById(R.id.tab3).setVisibility(View.GONE);
        for (EventTabs tab : values())
            tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(tab.label).setContent(tab.contentId));
    }

    /** The tab with the given tag. */
    public static EventTabs forTab(String tabId) {
        return valueOf(tabId);
    }

    /** Deletes the call (isCall) or SMS events of the tab shown. */
    public static void clearEvents(TabHost tabHost, boolean isCall) {
        forTab(tabHost.getCurrentTabTag()).events(isCall).clear();
    }

    /** Loads the tab shown again. */
    public static void reloadEvents(TabHost tabHost, MauditActivity activity, AlertDialog dialog, boolean isCall) {
        forTab(tabHost.getCurrentTabTag()).show(activity, dialog, isCall);
    }

    /** Shows the progress dialog, then loads the tab's call (isCall) or SMS events. */
    public void show(MauditActivity activity, AlertDialog dialog, boolean isCall) {
        dialog.show();
        load(activity, dialog, isCall);
    }

    /** Loads the tab's call (isCall) or SMS events into its content; the dialog closes when done. */
    public void load(final MauditActivity activity, final AlertDialog dialog, boolean isCall) {
        final EventFilters events = events(isCall);
        final String empty = "No " + (isCall ? "Call" : "SMS") + " Events";
        new AsyncTask<Void, Void, List<AppItem>>() {
            @Override
            protected List<AppItem> doInBackground(Void... none) {
                return events.load(activity);
            }

            @Override
            protected void onPostExecute(List<AppItem> items) {
                ViewUtils.dismiss(dialog);
                LinearLayout content = (LinearLayout) activity.findViewById(contentId);
                if (content == null) return;
                content.removeAllViews();
                if (items.isEmpty()) {
                    TextView text = new TextView(activity);
                    text.setText(empty);
                    content.addView(text);
                } else {
                    ListView list = AppListAdapter.createListView(activity);
                    list.setAdapter(new AppListAdapter(items));
                    content.addView(list);
                }
            }
        }.execute();
    }

    private EventFilters events(boolean isCall) {
        return EventFilters.of(isCall, roaming);
    }
}
