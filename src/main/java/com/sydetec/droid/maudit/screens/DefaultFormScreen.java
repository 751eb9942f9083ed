package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.ScreenEvent;
import com.sydetec.droid.common.ui.ScreenBase;
import com.sydetec.droid.maudit.activity.MauditActivity;

class DefaultFormScreen extends DataUsageTabsPage {

	DefaultFormScreen(ScreenBase<MauditActivity> parent, String title, Callback<ScreenEvent> writeListener) {
		super(parent, title, writeListener);
	}
	
	@Override
	public View createView(MauditActivity activity, Void model, Boolean animated) {
		// showPage draws the page itself, so no separate view is handed back.
		showPage(activity,false,animated);
		return null;
	}
	@Override
	public View createViewForActivity(Activity activity, Object model, Boolean animated) {
		// Requires a MauditActivity. The model must be null, since only null passes the cast to
		// Void.
		View v = createView((MauditActivity)activity, (Void)model, animated);
		return v;
	}
}
