/*
 * Handles the WHITELIST button. It adds the package to ThreatWhitelist, drops its entry from the
 * shared threats map and writes the map back to threats_detected.prop. It then shows the threats
 * screen again with a list rebuilt from that map.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.antivirus.threats.ThreatInfo;
import com.sydetec.droid.antivirus.threats.ThreatWhitelist;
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

class WhitelistThreatAction extends TrackedClickListener<MauditActivity> {
	private final PropertyMap threats;
	private final LinkedHashMap<String, ThreatInfo> threatsMap;
	private final String threatKey;
	private final String packageName;
	
	WhitelistThreatAction(MauditActivity activity, PropertyMap threats, LinkedHashMap<String, ThreatInfo> threatsMap, String key, String packageName){
		super(activity,ClickEvents.CLICK_WHITELIST_THREAT);
		this.threats=threats;
		this.threatsMap=threatsMap;
		this.threatKey=key;
		this.packageName=packageName;
	}

	@Override
	protected void onClicked(View v) throws IOException {
		// Whitelisting and the in-memory removal come before the store. If the store throws, the
		// package is already whitelisted and gone from the map while the file still lists it, and
		// the screen is not rebuilt; the IOException leaves onClicked for TrackedClickListener to
		// handle.
		ThreatWhitelist.addToWhitelist(packageName);
        threats.remove(threatKey);
        threats.store(new File(SettingsStore.getInstance().dataDir,"threats_detected.prop"));
        ArrayList<AppItem> list = new ArrayList<AppItem>();
        ThreatViewHelper.populateThreatList(activity,threats, threatsMap, list);
        ListView listView = AppListAdapter.createListView(activity);
        listView.setAdapter(new AppListAdapter(list));
        // The new listener gets the same map instances, so later taps on the rebuilt list act on
        // the updated map.
        listView.setOnItemClickListener(new ThreatItemClickListener(activity,threats,threatsMap));
        MenuEntries.Threats.show(activity, listView, null);
	}

}
