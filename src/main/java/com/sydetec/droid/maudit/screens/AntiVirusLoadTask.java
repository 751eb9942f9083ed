/*
 * Reads an anti-virus status snapshot from HealSummary in the background, then builds the whole
 * anti-virus page from it and sets that page as the activity's content view. AntiVirusScreen shows
 * a loading dialog, hands it over through setDialog and executes the task; showResult dismisses
 * the dialog first. The menu is a tile grid on the tile variant and otherwise a ListView with
 * MenuAdapter and AntiVirusItemClickListener. The definition date, whitelist count, last scan and
 * threat count are then written into the status views.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;
import com.sydetec.droid.maudit.ui.ShowThreatsAction;
import com.sydetec.droid.maudit.ui.ThreatViewHelper;

import java.text.SimpleDateFormat;

class AntiVirusLoadTask extends TrackedAsyncTask {
	
	/**
	 * Assigned by AntiVirusScreen before execute and dismissed once the result arrives.
	 */
	private AlertDialog dialog;
	private final AntiVirusScreen screen;
	/**
	 * Passed on to the ScreenRouter click listeners and to attachView.
	 */
	private final Boolean refresh;
	
	public AntiVirusLoadTask(MauditActivity activity,AntiVirusScreen screen,Boolean refresh){
		super(activity, ClickEvents.RENDER_ASYNC_ANTIVIRUS_BCKGRND,
				ClickEvents.RENDER_ASYNC_ANTIVIRUS_POSTEXEC);
		this.screen = screen;
		this.refresh = refresh;
	}

	@Override
	protected Object runInBackground(Object[] params) {
		// The params are handed to loadStatus, which ignores them.
		return loadStatus(params);
	}
	
	public void setDialog(AlertDialog dialog){
		this.dialog = dialog;
	}

	protected void showResult(AntiVirusStatus param) {
		ViewUtils.dismiss(dialog);
		MauditActivity mauditActivity = (MauditActivity)activity;
		AntiVirusStatus avStatus = param;
		View root = mauditActivity.getLayoutInflater().inflate(R.layout.antivirus_layout, null);
		LinearLayout scanningView =  (LinearLayout)root.findViewById(R.id.scanningView);
		LinearLayout statusView =  (LinearLayout)root.findViewById(R.id.statusView);
		// Stays null on the tile variant, because only the list branch uses it.
		ListView lv=null;
		if(DeviceFlags.isTileVariant()){
		    root.findViewById(R.id.antivirusViewContainer).setBackgroundColor(Color.parseColor("#FFFFFF"));
		    root.findViewById(R.id.topView).setBackgroundColor(Color.parseColor("#FFFFFF"));
		    // The tile labels mirror the list rows. Scan Now gets a null target, so
		    // ScanNowClickListener takes its tile branch and disables the tile rows.
		    RelativeLayout rLayout = new LavaTilesBuilder((MauditActivity)activity).buildScreen(ListUtils.asList(new SectionItem[]{
		                new SectionItem("SCAN NOW",new ScanNowClickListener((MauditActivity)activity,screen,root,null)),
		                new SectionItem("SCAN HISTORY",ScreenRouter.ScanHistory.newClickListener(activity,ClickEvents.CLICK_AV_HISTORY,refresh)),
		                new SectionItem("WHITELIST APPS",ScreenRouter.Whitelist.newClickListener(activity,ClickEvents.CLICK_AVWHITELIST,refresh)),
		                new SectionItem("UPDATE DEFINITIONS",new UpdateDefinitionsClickListener((MauditActivity)activity))
		           }));
		    LinearLayout bottomContainer = (LinearLayout)root.findViewById(R.id.bottomContainer);
		    bottomContainer.addView(rLayout);
		}
		else{
    		lv = (ListView)ViewUtils.inflate(activity,R.layout.standard_list_view);
    		
    		// The compact variant drops the container background, pads the container by 10dp on
    		// every side, and makes the list transparent with no padding.
    		if(DeviceFlags.isCompactVariant()){
    	        LinearLayout llLayout = (LinearLayout)root.findViewById(R.id.antivirusViewContainer);
                llLayout.setBackgroundResource(0);
                int dp10 = DisplayUtils.dpToPx(activity,10);
                llLayout.setPadding(dp10,dp10,dp10,dp10);
                lv.setBackgroundColor(mauditActivity.getResources().getColor(android.R.color.transparent));
                lv.setPadding(0, 0, 0, 0);
    		}
    		// buildButtons(true) gives the first three rows the active-button drawable.
    		lv.setAdapter(new MenuAdapter(activity,screen.buildButtons(true)));
    		LinearLayout bottomContainer = (LinearLayout)root.findViewById(R.id.bottomContainer);
    		bottomContainer.addView(lv);
		
    		//adds on click listener
    		lv.setOnItemClickListener(new AntiVirusItemClickListener(mauditActivity,screen,root,lv));
		}
		
		//status
		TextView tv = (TextView)root.findViewById(R.id.virusDefinitionText);
		// -1 means no definitions date is recorded. The row is hidden, and the current time is
		// stored in HealSummary as the update time.
		if(avStatus.getDefinitionsUpdatedOn() == -1){
			root.findViewById(R.id.virusDefinitionContainer).setVisibility(View.GONE);
			HealSummary.getInstance().setVirusDefinitionsUpdatedOn(System.currentTimeMillis());
		}
		else {
			// format receives the long as a Long and treats it as epoch milliseconds. The pattern
			// prints an unpadded day, the abbreviated month and a four-digit year.
			tv.setText("Virus Definitions Updated : " + new SimpleDateFormat("d MMM, yyyy",DateFormats.LOCALE).format(avStatus.getDefinitionsUpdatedOn()));
		}
		
		tv = (TextView)root.findViewById(R.id.whitelistText);
		int count = avStatus.getWhitelistCount();
		// JoinUtils.pluralize picks the word form from the count.
		tv.setText(new StringBuilder().append("You have ").append(count).append(" ").append(JoinUtils.pluralize(count,"app")).append(" whitelisted").toString());
		
		//status of the previous scan
		tv = (TextView)statusView.findViewById(R.id.lastScanText);
		// -1 means no earlier scan, so the last-scan row is hidden.
		if(avStatus.getLastScanOn()==-1)
			statusView.findViewById(R.id.lastScanContainer).setVisibility(View.GONE);
		else
			tv.setText("Last Scan Date: " + new SimpleDateFormat("d MMM, yyyy",DateFormats.LOCALE).format(avStatus.getLastScanOn()));
		
		tv = (TextView)statusView.findViewById(R.id.status);
		scanningView.setVisibility(View.GONE);
		// The threat count comes from ThreatViewHelper, not from the snapshot. When it is zero,
		// the status text and icon keep their layout defaults.
		int threatCount = ThreatViewHelper.countThreats();
		if(threatCount > 0){
			tv.setText(threatCount + " " +  JoinUtils.pluralize(threatCount,"Threat") + " Found.");
			ImageView iv = (ImageView)statusView.findViewById(R.id.tickOrCross);
			iv.setImageResource(R.drawable.alert_64);
			iv.setOnClickListener(new ShowThreatsAction((MauditActivity)activity));
		}
		// The task sets the content view itself, which is why AntiVirusScreen.createView returns
		// null.
		screen.attachView(activity,refresh,root);
		mauditActivity.setContentView(root);
		
	}

	@Override
	protected void onTaskResult(Object result) {
		showResult((AntiVirusStatus)result);
	}
	
	/**
	 * Packs the definitions date, threat count and last scan time from HealSummary into one status
	 * object.
	 */
	protected AntiVirusStatus loadStatus(Object... param){
		return new AntiVirusStatus(
				HealSummary.getInstance().getVirusDefinitionsUpdatedOn(),
				HealSummary.getInstance().getThreatCount(),
				HealSummary.getInstance().getLastScanPerformed());
	}	

}
