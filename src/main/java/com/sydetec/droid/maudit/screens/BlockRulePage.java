/*
 * Drives the blocking section. The base page opens a loading dialog and runs RenderSpamRulesTask,
 * which builds a summary with four menu rows. Picking a row goes through dispatchAction to the
 * caller, SMS sender, keyword or blocked-events screen. Rule list screens call renderRules, which
 * shows the loaded rules for one BlockRuleType under an add button, with an empty-state message
 * when there are none. Subclasses change which screens the rows open, or skip the loading step.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.blocking.BlockRuleManager;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.util.List;

class BlockRulePage extends ActionScreen<Void> {
	/**
	 * Positions 0, 1, 2 and 3 (the menu's caller, SMS sender, keyword and blocked events rows) open
	 * those screens.
	 * Any other value does nothing, because there is no default case.
	 */
	static void dispatchAction(MauditActivity activity, int listItem, BlockRulePage blockRulePage){
		switch(listItem){
		case 0:
			blockRulePage.openCallerBlock(activity);
			break;
		case 1:
			blockRulePage.openSmsSenderBlock(activity);
			break;
		case 2:
			blockRulePage.openKeywordBlock(activity);
			break;
		case 3:
			blockRulePage.openBlockedEvents(activity);
			break;
		}
	}
	BlockRulePage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event){
		super(route, title, false, event);
	}
	/**
	 * The back key cannot close the dialog, only its Cancel button, which cancels the task and
	 * goes home. This returns null because the task sets the content view itself when its result
	 * arrives.
	 */
	protected View showLoadingRules(MauditActivity activity, Void v, Boolean showOnDone){
		CustomAlertDialog builder = new CustomAlertDialog(activity);
		builder.setCancelable(false);
		final RenderSpamRulesTask spamRulesTask = new RenderSpamRulesTask(activity, this, showOnDone);
		AlertDialog loadingDialog = builder	
				.setTitle("Loading..")
				.setNegativeButton("Cancel", new LoadCancelClick(this,activity,spamRulesTask))
				.create();					
		loadingDialog.show();
		// The dialog is handed over before execute because showRuleSummary dismisses it. It cannot
		// go in the constructor, since the dialog's Cancel listener needs the task first.
		spamRulesTask.setLoadingDialog(loadingDialog);
		spamRulesTask.execute();
		// onLoaded runs as soon as the task starts, not when the summary is drawn.
		onLoaded(activity);					
		return null;		
	}
	/**
	 * Builds the list screen for one rule type and makes it the activity's content. loadRules is
	 * given a RenderBlockRulesAction that calls this method again with the same type, showOnDone
	 * and page.
	 */
	protected void renderRules(MauditActivity activity, BlockRuleType ruleType, final Boolean showOnDone) {
		addAction(activity, R.drawable.add_white, new AddBlockRuleClick(activity, ruleType, showOnDone, this));
		List<AppItem> rulesList = BlockRuleManager.getInstance().loadRules(activity, new RenderBlockRulesAction(activity, ruleType, showOnDone, this), ruleType);
		ListView ruleList = AppListAdapter.create(activity);
		AppListAdapter listAdapter = new AppListAdapter(rulesList);
		listAdapter.setEnabled(true);
		ruleList.setAdapter(listAdapter);
		final LinearLayout rulesContainer =  ((LinearLayout)ViewUtils.inflate(activity, R.layout.empty_vertical_linearlayout));		
		rulesContainer.setOrientation(LinearLayout.VERTICAL);
		rulesContainer.addView(ruleList);
		// An empty list gets a message view at index 0, above the list. Any type other than caller
		// or SMS sender gets the keyword message.
		if(rulesList.size()==0){
			View emptyView = activity.getLayoutInflater().inflate(R.layout.noblockrules, null);
			if(DeviceFlags.isTablet()){
				ruleList.setBackgroundColor(Color.parseColor("#FFFFFF"));
				emptyView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			TextView noBlockRuleText = (TextView) emptyView.findViewById(R.id.blockRuleText);			
			if(ruleType.equals(BlockRuleType.CALL_SENDER_BLOCK))
			    noBlockRuleText.setText("No Callers Blocked. Press the add button to block a caller.");
			else if(ruleType.equals(BlockRuleType.SMS_SENDER_BLOCK))
			    noBlockRuleText.setText("No SMS Senders Blocked. Press the add button to block a sender.");
			else 
				noBlockRuleText.setText("No Keywords Blocked. Press the add button to block a keyword.");
			rulesContainer.addView(emptyView, 0);
		}	
		if(DeviceFlags.isTablet()){
			ruleList.setBackgroundColor(Color.WHITE);
			rulesContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}		
		// A null showOnDone skips the slide-in animation, while both true and false animate.
		if(showOnDone!=null){
			Animation anim = AnimationUtils.loadAnimation(activity, R.anim.in_from_right);
			rulesContainer.startAnimation(anim);	
		}
		activity.setContentView(rulesContainer);
	}
	
	@Override
	protected View showForActivity(Activity activity, Void v, Boolean d) {
		return showLoadingRules((MauditActivity)activity, v, d);
	}
	/**
	 * Each of the four open methods shows a router screen with null and false.
	 * PrivacyBlockRulePage overrides them to route to privacy screens.
	 */
	protected void openKeywordBlock(MauditActivity activity) {
		ScreenRouter.KeywordBlock.show(activity, null, false);
	}
	public void openSmsSenderBlock(MauditActivity activity) {
		ScreenRouter.SmsSenderBlock.show(activity, null, false);
	}
	protected void openCallerBlock(MauditActivity activity) {
		ScreenRouter.CallerBlock.show(activity,null, false);
	}
	protected void openBlockedEvents(MauditActivity activity){
		ScreenRouter.BlockedEvents.show(activity, null, false);
	}
}
