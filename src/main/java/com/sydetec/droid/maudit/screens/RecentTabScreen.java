/*
 * Builds the recent-history page from the shared tab-view layout. It hides the mode changer and
 * the third tab view and shows a "Loading" dialog. It then adds the history tabs with dark headers
 * and white titles, and starts loading the Recent tab for the current time. The tab change
 * listener shares the dialog and tab host.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.HistoryTabs;
import com.sydetec.droid.util.ViewUtils;

import java.util.Calendar;

class RecentTabScreen extends PageScreen {
	
	RecentTabScreen(Screen<MauditActivity> actions, String title, Callback<TrackingContext> sampler) {
		super(actions, title, false, sampler);
	}

	protected View createView(MauditActivity act, Void param, Boolean animate) {
		hideActionButton(act);
		// Cast to LinearLayout, so the root of tabview_layout must be one.
		LinearLayout layout = (LinearLayout)ViewUtils.inflate(act, R.layout.tabview_layout);
		View modeView = layout.findViewById(R.id.changer1);
		modeView.setVisibility(View.GONE);
		View view = layout.findViewById(R.id.tab3);
		view.setVisibility(View.GONE);
	    final AlertDialog dialog = showProgressDialog(act, "Loading");
        TabHost tabHost = (TabHost) layout.findViewById(R.id.tabhost);
        // setup must run before HistoryTabs.addTabs, since this TabHost is found by id.
        tabHost.setup();
        HistoryTabs.addTabs(tabHost);
		// Styles every header that addTabs created.
		for(int i=0; i<tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434"));
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#FFFFFF"));
		}
        // Here the listener is attached only after the tabs are added and styled.
        tabHost.setOnTabChangedListener(new RecentTabChangeListener(act, dialog, tabHost));
		// Calendar.getInstance gives the current time in the default zone, so the first load is
		// for now.
		HistoryTabs.Recent.load(act, dialog, Calendar.getInstance());
       	return layout;
	}

	@Override
	protected View onCreateView(Activity act, Object param, Boolean animate) {
		return createView((MauditActivity)act, (Void)param, animate);
	}
}
