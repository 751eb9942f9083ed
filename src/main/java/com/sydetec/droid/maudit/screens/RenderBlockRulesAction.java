/*
 * Tracked runnable that rebuilds a rule list. run calls renderRules on the stored page with the
 * stored rule type and showOnDone. BlockRulePage hands it to loadRules, and AddBlockRuleClick
 * hands it to SpamRuleAdder.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.activity.MauditActivity;

class RenderBlockRulesAction extends TrackedRunnable<MauditActivity> {
	private final BlockRuleType ruleType;
	private final Boolean showOnDone;
	private final BlockRulePage page;
	RenderBlockRulesAction(MauditActivity activity, BlockRuleType ruleType, Boolean showOnDone, BlockRulePage page){
		super(activity, ClickEvents.RENDER_BLOCKRULES);
		this.ruleType = ruleType;
		this.showOnDone = showOnDone;
		this.page = page;
	}
	@Override
	protected void run() {
		page.renderRules(activity, ruleType, showOnDone);
	}
}
