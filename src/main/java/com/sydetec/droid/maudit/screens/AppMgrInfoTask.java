/*
 * Builds the app-manager summary page in two phases. runInBackground calls loadStats, which reads
 * three counts from the HealSummary singleton into a map. onResult passes that map to showInfo,
 * which dismisses the caller's loading dialog and fills the three info rows of the inflated info
 * layout. It then adds either a tile grid or a two-entry menu list, with click listeners that come
 * from the AppManagerScreen held as actions. The two ClickEvents given to the base task name its
 * background and post-execute phases.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;
import com.sydetec.droid.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppMgrInfoTask extends TrackedAsyncTask {
	/**
	 * Loading dialog shown by the caller while the counts load; showInfo dismisses it before
	 * building any view.
	 */
	private final AlertDialog dialog;
	/**
	 * Supplies the tile listeners and presentView, and is handed to the list row listener.
	 */
	private final AppManagerScreen actions;
	/**
	 * Passed unchanged to presentView; being a Boolean object, it may be null.
	 */
	private final Boolean animate;

	public AppMgrInfoTask(MauditActivity activity,AlertDialog dialog, AppManagerScreen actions, Boolean animate) {
		super(activity, ClickEvents.RENDER_ASYNC_APPMGR_BACKGROUND, ClickEvents.RENDER_ASYNC_APPMGR_POSTEXEC);
		this.dialog = dialog;
		this.actions = actions;
		this.animate = animate;
	}

	@Override
	protected Object runInBackground(Object[] params) {
        return loadStats(params);
	}

	@Override
	protected void onResult(Object result) {
		// The unchecked cast holds because runInBackground returns the map built by loadStats.
		showInfo((Map<String,Integer>)result);
	}

	protected void showInfo(Map<String,Integer> stats) {
		ViewUtils.dismissDialog(dialog);
		LayoutInflater inflater = (LayoutInflater) ((MauditActivity)activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.info_layout, null);
		LinearLayout bottomView=(LinearLayout) layout.findViewById(R.id.infoBottomView);
		// With a null map the three rows are hidden instead of showing text such as "null apps
		// installed."; loadStats itself always returns a new, non-null map.
		if(stats!=null) {
			TextView tv=(TextView) layout.findViewById(R.id.info1Text);
			TextView tv2=(TextView) layout.findViewById(R.id.info2Text);				
			TextView tv3=(TextView) layout.findViewById(R.id.info3Text);
			
			// The boxed counts are joined into text, so these keys must match the ones written in
			// loadStats or the row reads "null".
			tv.setText(stats.get("installedApps")+" apps installed.");	
			tv2.setText(stats.get("costMoney")+" apps can cost money.");
			tv3.setText(stats.get("useData")+" apps can use personal data.");
			Typeface fontHelV = Fonts.getTypeface(activity);
			tv.setTypeface(fontHelV);
			tv2.setTypeface(fontHelV);
			tv3.setTypeface(fontHelV);
		} else {
			layout.findViewById(R.id.info1).setVisibility(View.GONE);
			layout.findViewById(R.id.info2).setVisibility(View.GONE);
			layout.findViewById(R.id.info3).setVisibility(View.GONE);
		}
		// Entry order sets the list positions: 0 is apps and permissions, 1 is app history.
		MenuItem app = new MenuItem("#37B45A","APPS & PERMISSIONS", R.drawable.active_button);
		MenuItem history1 = new MenuItem("#A341A9","APP HISTORY", R.drawable.active_button);

       	MenuAdapter adapter = new MenuAdapter(activity, app,history1);
        ListView list = (ListView) ((MauditActivity)activity).getLayoutInflater().inflate(R.layout.standard_list_view, null);
       	// Tiles get their own listeners from actions, each with its own click event; otherwise the
       	// ListView is what gets added.
       	if(DeviceFlags.useTiles()) { 
			List<SectionItem> sectionItems = 
				ListUtils.asList(new SectionItem("APPS & PERMISSIONS", actions.createPermissionsListener((MauditActivity)activity, ClickEvents.CLICK_APPMGR_APP_PERM)),
								 new SectionItem("APP HISTORY", actions.createHistoryListener((MauditActivity)activity, ClickEvents.CLICK_APPMGR_APP_HISTORY)));
        	LavaTilesBuilder l = new LavaTilesBuilder((MauditActivity)activity);
      		bottomView.addView(l.build(sectionItems));
		}
		else {
        	bottomView.addView(list);
		}
		// With transparent lists the container turns white and the list clear, so rows show on
		// white.
		if(DeviceFlags.useTransparentLists()) {
       			bottomView.setBackgroundColor(Color.WHITE);
       			list.setBackgroundColor(Color.TRANSPARENT);
		}
   		list.setOnItemClickListener(new AppManagerItemClickListener((MauditActivity)activity, actions));
		list.setAdapter(adapter);
		// presentView gets the finished layout and animate before the activity's content view is
		// set to that layout.
		actions.presentView(activity, animate, layout);
		((MauditActivity)activity).setContentView(layout);
    }

	protected Map<String,Integer> loadStats( Object... param)
    {
        // These three keys are the ones showInfo reads.
        Map<String,Integer> info = new HashMap<String,Integer>();
        info.put("installedApps", HealSummary.getInstance().getInstalledAppCount());
        info.put("costMoney",   HealSummary.getInstance().getCostServicesCount());
        info.put("useData",   HealSummary.getInstance().getPersonalInfoCount());
        return info;
    }

}
