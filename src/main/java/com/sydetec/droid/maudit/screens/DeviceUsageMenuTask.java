package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The Device Usage menu, four tool rows. The page and animate flag are kept in fields because
 * buildTabs needs them after the constructor has run.
 */
class DeviceUsageMenuTask extends UsageSummaryTask{
    private final DeviceUsagePage page;
    private final Boolean animate;
    DeviceUsageMenuTask(MauditActivity ctx, DeviceUsagePage page, AlertDialog loadingDialog, Boolean animate) {
        super(ctx, page, loadingDialog, animate);
        this.page = page;
        this.animate = animate;
    }
    @Override
    protected void buildTabs(View content, LinearLayout listCtr){
        MenuItem call = new MenuItem("#37B45A","CALL HISTORY",R.drawable.active_button);
        MenuItem sms = new MenuItem("#A341A9", "SMS HISTORY",R.drawable.active_button);
        MenuItem usage = new MenuItem("#FF0000", "DATA USAGE",R.drawable.active_button);
        MenuItem apps = new MenuItem("#FF6600", "APPS & PERMISSIONS",R.drawable.active_button);
        MenuAdapter adapter = new MenuAdapter(activity,call,sms,usage,apps);
        LayoutInflater myInflater = activity.getLayoutInflater();
        ListView listView = (ListView) myInflater.inflate(R.layout.standard_list_view, null);
        listCtr.addView(listView);
        // The click listener receives the same page that is attached to the content
        // below.
        listView.setOnItemClickListener(new ToolsItemClickListener(activity, page));
        listView.setAdapter(adapter);
        // Attaches after the list is in the container and before the content becomes the
        // activity's view, so the shown view already holds the list.
        page.attach(activity, animate,content);
        activity.setContentView(content);
    }
}
