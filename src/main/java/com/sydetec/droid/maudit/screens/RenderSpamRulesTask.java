/*
 * Task behind the block-rule summary. runInBackground fetches the spam rule count from
 * HealSummary. On the result, it dismisses the loading dialog and fills an info layout with the
 * rule count and the blocked-event count. It then adds four menu rows below, as tiles on tablets
 * or a list on phones. Each row passes its position to BlockRulePage.dispatchAction, so the page
 * decides which screen opens. BlockRulePage calls setLoadingDialog before execute so that the
 * dialog can be dismissed here.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;

import java.util.List;

class RenderSpamRulesTask extends TrackedAsyncTask {
	/**
	 * Set after construction, because LoadCancelClick needs the task before the dialog exists.
	 */
	private AlertDialog loadingDialog;
	private final BlockRulePage page;
	/**
	 * Forwarded unchanged to page.showPage.
	 */
	private final Boolean showOnDone;
	public RenderSpamRulesTask(MauditActivity activity, BlockRulePage page, Boolean showOnDone) {
		super(activity, ClickEvents.RENDER_ASYNC_SPAMRULES_BCKGRND, ClickEvents.RENDER_ASYNC_SPAMRULES_POSTEXEC);
		this.page = page;
		this.showOnDone = showOnDone;
	}
	@Override
	protected Object runInBackground(Object[] p) {
		return countRules(p);
	}
	public void setLoadingDialog(AlertDialog dialog){
		this.loadingDialog = dialog;
	}
	protected void showRuleSummary(Integer ruleCount){
		ViewUtils.dismiss(loadingDialog);
		// The item order must match dispatchAction positions 0 to 3: caller, SMS sender, keyword,
		// blocked events.
		MenuItem callerBlocks = new MenuItem("#37B45A","CALLER BLOCK", R.drawable.active_button);
		MenuItem smsSenderBlocks = new MenuItem("#A341A9","SMS SENDER BLOCK", R.drawable.active_button);
		MenuItem keywordBlocks = new MenuItem("#FF0000","KEYWORD BLOCK", R.drawable.active_button);
		MenuItem blockedEvents = new MenuItem("#FFB03E","BLOCKED EVENTS", R.drawable.active_button);
		MenuAdapter menuAdapter = new MenuAdapter(activity, callerBlocks,smsSenderBlocks,keywordBlocks,blockedEvents);		
		final LayoutInflater inflater = (LayoutInflater) ((MauditActivity)activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View blockRuleInfoContainer = inflater.inflate(R.layout.info_layout, null);
		LinearLayout bottomContainer = (LinearLayout)blockRuleInfoContainer.findViewById(R.id.infoBottomView);
		bottomContainer.setVisibility(View.VISIBLE);
		TextView info1Text = (TextView)blockRuleInfoContainer.findViewById(R.id.info1Text);
		TextView info2Text = (TextView)blockRuleInfoContainer.findViewById(R.id.info2Text);
		// The count comes from HealSummary.getSpamRuleCount, and the noun is pluralized to
		// match it.
		info1Text.setText(ruleCount + " Block "+ JoinUtils.pluralize(ruleCount, "Rule"));
		// The blocked-event count is read at this point, not in the background step.
		info2Text.setText(HealSummary.getInstance().getAllBlockedCount()+" Blocked Events");
		// info3 carries the SMS blocking notice and is shown only on Android 4.4 and later
		Typeface typeface = Fonts.getTypeface(activity);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			TextView info3Text = (TextView)blockRuleInfoContainer.findViewById(R.id.info3Text);
			info3Text.setText("SMS Blocking is not currently supported on android 4.4+");
			info3Text.setTypeface(typeface, Typeface.ITALIC);
		}else{
			LinearLayout info3 = (LinearLayout)blockRuleInfoContainer.findViewById(R.id.info3);
			info3.setVisibility(View.GONE);
		}
		info1Text.setTypeface(typeface);
		info2Text.setTypeface(typeface);
		// The list is built and given its adapter on every device, but only phones add it to the
		// bottom container.
		ListView rulesMenuList = (ListView) ((MauditActivity)activity).getLayoutInflater().inflate(R.layout.standard_list_view, null);
		rulesMenuList.setAdapter(menuAdapter);
		if(DeviceFlags.isTablet()){// tab
			// Tile indexes 0 to 3 mirror the list positions, so both layouts reach the same
			// dispatchAction cases.
			List<SectionItem> bItems = ListUtils.toList(new SectionItem[]{
					new SectionItem("CALLER BLOCK",new SpamItemClick((MauditActivity)activity, 0, page))
					,new SectionItem("SMS SENDER BLOCK",new SpamItemClick((MauditActivity)activity, 1, page))
					,new SectionItem("KEYWORD BLOCK",new SpamItemClick((MauditActivity)activity, 2, page))
					,new SectionItem("BLOCKED EVENTS",new SpamItemClick((MauditActivity)activity, 3, page))});
			LavaTilesBuilder lavaTilesBuilder = new LavaTilesBuilder((MauditActivity) activity);
			bottomContainer.addView(lavaTilesBuilder.buildScreen(bItems));
		} else {// phone
			bottomContainer.addView(rulesMenuList);
		}		
		// Legacy devices get a white container and a transparent list.
		if(DeviceFlags.isLegacyDevice()){
			bottomContainer.setBackgroundColor(Color.WHITE);
			rulesMenuList.setBackgroundColor(Color.TRANSPARENT);
		}
		// List taps reach dispatchAction through RuleItemClickListener, which passes on the tapped
		// position.
		rulesMenuList.setOnItemClickListener(new RuleItemClickListener((MauditActivity)activity, page));
		// showPage receives the same container before it replaces the activity's content.
		page.showPage(activity, showOnDone, blockRuleInfoContainer);
		((MauditActivity)activity).setContentView(blockRuleInfoContainer);
	}	
	@Override
	protected void onPostResult(Object count) {
		// The cast relies on runInBackground returning the Integer from countRules.
		showRuleSummary((Integer) count);
	}
	/**
	 * The arguments are ignored; the count comes only from HealSummary.
	 */
	protected Integer countRules(final Object... p) {
		return HealSummary.getInstance().getSpamRuleCount();
	}
}
