/*
 * Cancel button of the block-rule loading dialog. It cancels the RenderSpamRulesTask, allowing it
 * to be interrupted, and then shows the home screen with null arguments.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class LoadCancelClick extends TrackedClickListener<MauditActivity> {
	final BlockRulePage parentPage;
	final RenderSpamRulesTask loadTask;
	LoadCancelClick(BlockRulePage parentPage, MauditActivity activity, RenderSpamRulesTask loadTask){
		super(activity);
		this.parentPage = parentPage;
		this.loadTask = loadTask;
	}
	@Override 
	public void onClick(View v){
		loadTask.cancel(true);
		ScreenRouter.Home.show(activity, null, null);
	}
}
