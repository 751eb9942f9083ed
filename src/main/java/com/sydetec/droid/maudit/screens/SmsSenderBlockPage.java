/*
 * Block-rule page that skips the loading dialog and the summary. Showing it renders the SMS sender
 * rule list at once through renderRules, which sets the content view itself, so null is returned.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SmsSenderBlockPage extends BlockRulePage {
	SmsSenderBlockPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event){
		super(route, title, event);
	}	
	@Override
	protected View showLoadingRules(MauditActivity activity, Void v, Boolean showOnDone) {
		// showOnDone passes through unchanged, so null shows the list without the slide-in
		// animation.
		renderRules(activity, BlockRuleType.SMS_SENDER_BLOCK, showOnDone);
		return null;		
	}
	@Override
	protected View showForActivity(Activity activity, Void v, Boolean showOnDone) {
		return showLoadingRules((MauditActivity)activity, v, showOnDone);
	}	
}
