/*
 * A block-rule page whose four menu rows open the privacy versions of the keyword, SMS sender,
 * caller and blocked-events screens. Loading and drawing the summary are inherited unchanged.
 * dispatchAction reaches these overrides through the page object it is given.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class PrivacyBlockRulePage extends BlockRulePage {
	PrivacyBlockRulePage(Screen<MauditActivity> screenHost, String ident, Callback<TrackingContext> dynamicPayload){
		super(screenHost, ident, dynamicPayload);
	}
	@Override
	protected void openKeywordBlock(MauditActivity activity) {
		ScreenRouter.PrivacyKeywordBlock.show(activity, null, false);
	}
	@Override
	public void openSmsSenderBlock(MauditActivity activity) {
		ScreenRouter.PrivacySmsSenderBlock.open(activity);
	}
	@Override
	protected void openCallerBlock(MauditActivity activity) {
		ScreenRouter.PrivacyCallerBlock.open(activity);
	}
	@Override
	protected void openBlockedEvents(MauditActivity activity){
		ScreenRouter.PrivacyBlockedEvents.open(activity);
	}
}
