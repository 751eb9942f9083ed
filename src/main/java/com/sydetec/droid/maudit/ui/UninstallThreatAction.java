package com.sydetec.droid.maudit.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.antivirus.threats.ThreatCache;
import com.sydetec.droid.antivirus.threats.ThreatInfo;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.MenuEntries;
import com.sydetec.droid.util.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Uninstall button of the threat dialog. Threat entries here are keyed by the key argument, not by
 * packageName.
 */
class UninstallThreatAction extends TrackedClickListener<MauditActivity> {
	
	private final PropertyMap threats;
	private final LinkedHashMap<String, ThreatInfo> threatsMap;
	private final String threatKey;
	private final String packageName;
	/** The request code of the system uninstall prompt. */
	static final int UNINSTALL_REQUEST = 15;
	/** The action whose uninstall prompt is open. */
	static UninstallThreatAction pending;
	
	UninstallThreatAction(MauditActivity activity, PropertyMap threats, LinkedHashMap<String, ThreatInfo> threatsMap, String key, String packageName){
		super(activity,ClickEvents.CLICK_UNINSTALL_THREAT);
		this.threats=threats;
		this.threatsMap=threatsMap;
		this.threatKey=key;
		this.packageName=packageName;
	}
	
	@Override
	protected void onClicked(View v) throws IOException {
		// The threat cache is emptied before the uninstall starts.
		ThreatCache.getInstance().clear();
		Uri packageUri = Uri.parse("package:"+packageName);
		// ACTION_DELETE with a "package:" URI opens the system uninstall prompt. While the app is
		// installed the prompt is all that is done: a confirmed uninstall answers the activity
		// (UNINSTALL_REQUEST), whose result handler runs this action again, and only then, with the
		// app gone, do the steps below take the threat off the list.
		if (ViewUtils.isInstalled(activity.getPackageManager(), packageName)) {
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageUri);
			uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
			pending = this;
			activity.startActivityForResult(uninstallIntent, UNINSTALL_REQUEST);
			return;
		}
        threats.remove(threatKey);
        // An IOException here leaves onClick before the list is rebuilt, although the entry is
        // already removed from the shared map.
        threats.store(new File(SettingsStore.getInstance().dataDir,"threats_detected.prop"));
        ArrayList<AppItem> list = new ArrayList<AppItem>();
        ThreatViewHelper.populateThreatList(activity,threats, threatsMap, list);
        ListView listView = AppListAdapter.createListView(activity);
        listView.setAdapter(new AppListAdapter(list));
        // The new listener shares the same threats map, so later dialogs see this removal.
        listView.setOnItemClickListener(new ThreatItemClickListener(activity,threats,threatsMap));
        MenuEntries.Threats.show(activity, listView,null);
	}
}
