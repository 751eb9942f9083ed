package com.sydetec.droid.maudit.screens;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.browsing.RuleListType;

/**
 * Redraws a website allow or block list after it changed (a rule added or deleted), with the same
 * list type and animation flag it was first shown with.
 */
class RenderWebsiteRulesAction implements Runnable {
	private final MauditActivity activity;
	private final WebsitePolicyScreen policy;
	private final RuleListType type;
	private final Boolean animate;

	RenderWebsiteRulesAction(MauditActivity activity, WebsitePolicyScreen policy, RuleListType type, Boolean animate) {
		this.activity = activity;
		this.policy = policy;
		this.type = type;
		this.animate = animate;
	}

	@Override
	public void run() {
		policy.buildRulesList(activity, type, animate);
	}
}
