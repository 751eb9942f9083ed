/*
 * Shows the alarm and track-me contacts list. createView clears the contacts notice flag in
 * SettingsStore, then builds the view with showAll false. buildContactsView puts an add button in
 * the action bar and asks ActivityResultDispatcher for contact items built around a
 * RenderAddContactsTask. It wraps a ListView of those items in a vertical LinearLayout, and an
 * empty list gets a hint header.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.contacts.ActivityResultDispatcher;
import com.sydetec.droid.maudit.core.SettingsStore;

import java.util.List;

class SosContactsScreen extends PageScreen {
	
	SosContactsScreen(Screen<MauditActivity> actions, String title, Callback<TrackingContext> sampler) {
		super(actions, title, false, sampler);
	}

	protected View createView(MauditActivity act, Void param, Boolean animate) {
		// The notice flag is cleared each time this page is built, before any contacts are read.
		SettingsStore.getInstance().setContactsNotice(false);
		return buildContactsView(act, animate, false);
	}
	
    protected LinearLayout buildContactsView(MauditActivity ba, Boolean animate, boolean showAll) {
        showActionButton(ba, R.drawable.add_white, new AddContactClickListener(ba,showAll));
		// The same showAll value goes to both the add listener and the render task, so both work
		// in one mode.
		RenderAddContactsTask task = new RenderAddContactsTask(ba,showAll);
		List<AppItem> appList = ActivityResultDispatcher.getInstance().createContactItems(ba, task);
		ListView listView = AppListAdapter.createListView(ba);
		// With no contacts the hint is added as a header view, so text still shows when the
		// adapter has no rows.
		if(appList.size()==0) {
			View v = ba.getLayoutInflater().inflate(R.layout.noblockrules, null);
			TextView headerTV=(TextView)v.findViewById(R.id.blockRuleText);
			String displayMsg = "Press the add button to add contacts.\n";
			displayMsg += "Alarm Contacts receive messages if you need emergency assistance\n";
			displayMsg += "Track Me Contacts receive periodic messages about your location";
			headerTV.setText(displayMsg);
			listView.addHeaderView(v);
		}
		AppListAdapter appListAdapater = new AppListAdapter(appList);
		listView.setAdapter(appListAdapater);
		// A fresh vertical LinearLayout wraps the list so the method can return its declared
		// LinearLayout type.
		LinearLayout linearLayout = new LinearLayout(ba);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(listView);
        return linearLayout;
    }
		
	@Override
	protected View onCreateView(Activity act, Object param, Boolean animate) {
		return createView((MauditActivity)act, (Void)param, animate);
	}
}
