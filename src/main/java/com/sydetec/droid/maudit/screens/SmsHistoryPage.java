/*
 * Data-usage tabs page whose view hook calls the inherited showTabs with false and the animated
 * flag, then returns null, because showTabs produces the page itself.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SmsHistoryPage extends DataUsageTabsPage {

	SmsHistoryPage(Screen<MauditActivity> parent, String title, Callback<TrackingContext> writeListener) {
		super(parent, title, writeListener);
	}
	
	@Override
	public View createView(MauditActivity activity, Void model, Boolean animated) {
		// showTabs draws the page itself, so no separate view is handed back.
		showTabs(activity,false,animated);
		return null;
	}
	@Override
	public View createViewForActivity(Activity activity, Object model, Boolean animated) {
		// Casts both arguments before delegating, so this page must be opened for a
		// MauditActivity; any other activity type causes a ClassCastException.
		return createView((MauditActivity)activity, (Void)model, animated);
	}
}
