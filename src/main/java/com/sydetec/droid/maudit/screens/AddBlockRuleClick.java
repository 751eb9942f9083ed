/*
 * Click handler for the add button on a block-rule list screen. It starts the rule-adding flow
 * through the SpamRuleAdder singleton for the rule type the list shows.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.blocking.SpamRuleAdder;
import com.sydetec.droid.maudit.activity.MauditActivity;

class AddBlockRuleClick extends TrackedClickListener<MauditActivity> {
	private final BlockRuleType ruleType;
	private final Boolean showOnDone;
	private final BlockRulePage page;
	AddBlockRuleClick(MauditActivity activity, BlockRuleType ruleType, Boolean showOnDone, BlockRulePage page){
		super(activity, ClickEvents.CLICK_ADD_BLOCKRULE);
		this.ruleType = ruleType;
		this.showOnDone = showOnDone;
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		// Only SMS content rules pass a RenderBlockRulesAction, which can call renderRules on the
		// same page with the same type and showOnDone. Other types start with no callback.
		if(ruleType.equals(BlockRuleType.SMS_CONTENT_BLOCK))
		    SpamRuleAdder.getInstance().start(activity, new RenderBlockRulesAction(activity, ruleType, showOnDone, page), ruleType);
		else
			SpamRuleAdder.getInstance().start(activity, ruleType);
	}
}
