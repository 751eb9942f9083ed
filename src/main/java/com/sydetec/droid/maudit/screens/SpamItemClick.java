/*
 * Click listener for one tablet tile of the block summary. It passes its fixed index and its page
 * to BlockRulePage.dispatchAction, using the same positions as the phone menu list.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SpamItemClick extends TrackedClickListener<MauditActivity> {
	int ruleIndex;
	private final BlockRulePage page;
	SpamItemClick(MauditActivity activity, int ruleIndex, BlockRulePage page){
		super(activity, ClickEvents.CLICK_SPAM_ITEM);
		this.ruleIndex = ruleIndex;
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		BlockRulePage.dispatchAction(activity,ruleIndex,page);
	}
}
