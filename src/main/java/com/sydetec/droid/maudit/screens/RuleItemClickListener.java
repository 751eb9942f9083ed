/*
 * Item click listener for the summary's phone menu list. It passes the tapped position and its
 * page to BlockRulePage.dispatchAction, so positions 0 to 3 open that page's screens. The row id
 * is ignored.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class RuleItemClickListener extends TrackedItemClickListener<MauditActivity> {
	private final BlockRulePage page;
	RuleItemClickListener(MauditActivity activity, BlockRulePage page){
		super(activity, ClickEvents.CLICK_SPAM_ITEM);
		this.page = page;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int listItem, long id){
		BlockRulePage.dispatchAction(activity,listItem,page);
	}
}
