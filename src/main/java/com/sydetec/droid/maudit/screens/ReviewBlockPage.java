package com.sydetec.droid.maudit.screens;

import com.sydetec.core.analytics.Payload;
import com.sydetec.core.util.Lazy;
import com.sydetec.droid.common.tracked.ScreenHost;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Same summary screen, but each menu position opens the privacy variant of its screen. The keyword
 * screen uses show, and the others use open.
 */
class ReviewBlockPage extends BlockRulePage {
	ReviewBlockPage(ScreenHost<MauditActivity> screenHost, String ident, Lazy<Payload> dynamicPayload){
		super(screenHost, ident, dynamicPayload);
	}
	@Override
	protected void openFourthScreen(MauditActivity activity) {
		ScreenRouter.PrivacyKeywordBlock.show(activity, null, false);
	}
	@Override
	public void openSecondScreen(MauditActivity activity) {
		ScreenRouter.PrivacySmsSenderBlock.open(activity);
	}
	@Override
	protected void openThirdScreen(MauditActivity activity) {
		ScreenRouter.PrivacyCallerBlock.open(activity);
	}
	@Override
	protected void openFirstScreen(MauditActivity activity){
		ScreenRouter.PrivacyBlockedEvents.open(activity);
	}
}
