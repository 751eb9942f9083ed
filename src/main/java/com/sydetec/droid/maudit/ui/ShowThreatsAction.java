/*
 * Opens the threats screen. It reads the saved threats file into a PropertyMap and loads current
 * ThreatInfo from the package manager. The AppItem list it builds keeps only threats that have a
 * matching ThreatInfo. The list and both maps go to a ThreatItemClickListener, so the whitelist
 * and uninstall actions reached from a row work on the same map instances shown here.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.antivirus.threats.ThreatInfo;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.MenuEntries;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShowThreatsAction extends TrackedClickListener<MauditActivity> {

	public ShowThreatsAction(MauditActivity owner) {
		super(owner);
	}
	
	@Override
	public void onClick(View v){
		PropertyMap threats = new PropertyMap();
		try{
			threats.load(new File(SettingsStore.getInstance().dataDir,"threats_detected.prop"));
		}catch(IOException e){
			ClickEvents.LOAD_THREATS_FILE.reporter.report();
			logger().error(e);
		}
		LinkedHashMap<String,ThreatInfo> threatsMap = ThreatInfo.loadThreats(activity.getPackageManager(),false,false);
		ArrayList<AppItem> list = new ArrayList<AppItem>();
        ThreatViewHelper.populateThreatList(activity,threats, threatsMap, list);
        ListView listView = AppListAdapter.createListView(activity);
        listView.setAdapter(new AppListAdapter(list));
        listView.setOnItemClickListener(new ThreatItemClickListener(activity,threats,threatsMap));
        MenuEntries.Threats.show(activity, listView,false);
	}

}
