/*
 * Handles a tap on a threats list row by opening an alert with the app's name, its description and
 * two buttons, WHITELIST and UNINSTALL. Both button actions receive the same PropertyMap and
 * ThreatInfo map this listener holds, so the list each one rebuilds reflects its own changes.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.antivirus.threats.ThreatInfo;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.core.util.PropertyMap;

import java.util.LinkedHashMap;

public class ThreatItemClickListener extends TrackedItemClickListener<MauditActivity> {
	
	private final PropertyMap threats;
	private final LinkedHashMap<String,ThreatInfo> threatsMap;

	public ThreatItemClickListener(MauditActivity activity,PropertyMap threats, LinkedHashMap<String, ThreatInfo> threatsMap) {
		super(activity, null);
		this.threats = threats;
		this.threatsMap = threatsMap;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows must be AppItems carrying a ThreatInfo, as ThreatViewHelper.populateThreatList
		// builds them; any other adapter item fails the casts.
		AppItem appItem = (AppItem)parent.getItemAtPosition(position);
		String threatName = appItem.getName();
		ThreatInfo threatInfo = (ThreatInfo)appItem.getThreatInfo();
		// The package name is passed both as the threat key and as the package to act on. This
		// matches saveThreat, which keys the threats file by package name.
		String threatKey = threatInfo.packageName;
		String desc = appItem.getDescription();
		new CustomAlertDialog(activity)
		.setIcon(R.drawable.alert_triangle_dark)
		.setTitle("Threat Detected")
		.setMessage("Application : "+threatName+"\n"+desc)
		.setPositiveButton("WHITELIST", new WhitelistThreatAction(activity,threats,threatsMap,threatKey,threatKey))
		.setNegativeButton("UNINSTALL", new UninstallThreatAction(activity,threats,threatsMap,threatKey,threatKey))
		.show();
		
	}

}
