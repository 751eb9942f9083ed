/*
 * Builds the app-permissions page as a tab host. It inflates the permissions layout, shows a
 * "Loading" dialog, adds the app tabs and styles their headers dark with white titles. It then
 * starts loading the Applications tab at once. The tab change listener gets the same dialog and
 * tab host.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.AppTabs;
import com.sydetec.droid.util.ViewUtils;

class AppPermissionsScreen extends PageScreen {
	
	AppPermissionsScreen(Screen<MauditActivity> actions, String title, Callback<TrackingContext> sampler) {
		super(actions, title, false, sampler);
	}

	protected View buildView(MauditActivity act, Boolean animate) {
		View layout= ViewUtils.inflate(act, R.layout.app_permissions_layout);
        act.setContentView(R.layout.app_permissions_layout);
		final AlertDialog dialog = showProgressDialog(act, "Loading");
        
        TabHost tabHost = (TabHost) layout.findViewById(R.id.tabhost1);
        // setup is needed before tabs are added because this TabHost is looked up by id rather
        // than hosted by a TabActivity.
        tabHost.setup();
        tabHost.setOnTabChangedListener((new AppPermissionsTabChangeListener(act, tabHost, dialog)));

		hideActionButton(act);
		AppTabs.addTabs(tabHost);
		// Runs after AppTabs.addTabs so that every added tab header gets the dark background and
		// white title.
		for(int i=0; i<tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434"));
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#FFFFFF"));
		}
		// The current tab is then marked with a lighter grey than the rest.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#4E4E4E"));
		// The first tab's content is loaded here with the dialog created above.
		AppTabs.Applications.load(act, dialog);
		return layout;
	}

	protected View createView(MauditActivity act, Void p, Boolean animate) {
		return buildView(act, animate);
	}
	
	@Override
	protected View onCreateView(Activity act, Object param, Boolean animate) {
		// param is cast to Void, so only null can be passed without a ClassCastException.
		return createView((MauditActivity)act, (Void)param, animate);
	}
}
