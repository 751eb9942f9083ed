package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.blocking.BlockWebsitePopup;
import com.sydetec.droid.maudit.browsing.RuleListType;

/**
 * The add button of a website allow or block list: asks for a website and, once it is saved,
 * redraws the list.
 */
class AddWebsiteRuleClickListener extends TrackedClickListener<MauditActivity> {
	private final WebsitePolicyScreen policy;
	private final RuleListType type;
	private final Boolean animate;

	AddWebsiteRuleClickListener(MauditActivity activity, WebsitePolicyScreen policy, RuleListType type, Boolean animate) {
		super(activity);
		this.policy = policy;
		this.type = type;
		this.animate = animate;
	}

	@Override
	protected void handleClick(View view) {
		BlockWebsitePopup.show(activity, new RenderWebsiteRulesAction(activity, policy, type, animate), type);
	}
}
