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
 * List screen with four tool rows. The data policy dialog and flag are kept in fields because
 * buildTabs needs them after the constructor has run.
 */
class DeviceUsageMenuTask extends UsageSummaryTask{
    private final DeviceUsagePage dataPolicy;
    private final Boolean squareJarFlag;
    DeviceUsageMenuTask(MauditActivity ctx, DeviceUsagePage dataPolicy, AlertDialog dummy, Boolean squareJarFlag) {
        super(ctx, dataPolicy, dummy, squareJarFlag);
        this.dataPolicy = dataPolicy;
        this.squareJarFlag = squareJarFlag;
    }
    @Override
    protected void buildTabs(View content, LinearLayout listCtr){
        MenuItem call = new MenuItem("#37B45A","CALL HISTORY",R.drawable.active_button);
        MenuItem sms = new MenuItem("#A341A9", "SMS HISTORY",R.drawable.active_button);
        MenuItem usage = new MenuItem("#FF0000", "DATA USAGE",R.drawable.active_button);
        MenuItem apps = new MenuItem("#FF6600", "APPS & PERMISSIONS",R.drawable.active_button);
        MenuAdapter adapter = new MenuAdapter(activity,call,sms,usage,apps);
        LayoutInflater myInflater = ((MauditActivity)activity).getLayoutInflater();
        ListView listView = (ListView) myInflater.inflate(R.layout.standard_list_view, null);
        listCtr.addView(listView);
        // The click listener receives the same data policy dialog that is attached to the content
        // below.
        listView.setOnItemClickListener(new ToolsItemClickListener((MauditActivity) activity, dataPolicy));
        listView.setAdapter(adapter);
        // Attaches after the list is in the container and before the content becomes the
        // activity's view, so the shown view already holds the list.
        dataPolicy.attach(activity, squareJarFlag,content);
        ((MauditActivity)activity).setContentView(content);
    }
}
