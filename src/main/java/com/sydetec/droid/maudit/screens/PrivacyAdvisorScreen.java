/*
 * Builds the privacy summary page. Two status lines (parental control on or off, and the number of
 * block rules) sit above a list of four coloured tiles, and PrivacyMenuItemClick routes tile
 * clicks to the matching privacy screens. The tile order here fixes the positions that listener
 * switches on, so adding or reordering tiles must be mirrored there. The generic view hook casts
 * to MauditActivity and delegates to the builder.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.stats.HealSummary;

class PrivacyAdvisorScreen extends PageScreen {
	PrivacyAdvisorScreen(Screen<MauditActivity> parent, String title, Callback<TrackingContext> writeListener) {
		super(parent, title, false, writeListener);
	}

	protected View buildInfoView(MauditActivity activity, Void model, Boolean animated) {
		LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.info_layout, null);
		LinearLayout bottomView = (LinearLayout) v.findViewById(R.id.infoBottomView);
		TextView info1Text = (TextView) v.findViewById(R.id.info1Text);
		TextView info2Text = (TextView) v.findViewById(R.id.info2Text);
		// The layout's third info row is hidden on this page.
		v.findViewById(R.id.info3).setVisibility(View.GONE);

		if (SettingsStore.getInstance().isParentalControlOn()) {
			info1Text.setText("Parental Control ON");
		} else {
			info1Text.setText("Parental Control OFF");
		}

		// The same rule count supplies both the digits and the value JoinUtils.pluralize uses to
		// choose the form of "Rule".
		info2Text
				.setText(HealSummary.getInstance().getSpamRuleCount() + " Block " + JoinUtils.pluralize(HealSummary.getInstance().getSpamRuleCount(), "Rule"));
		MenuItem privacyTile1 = new MenuItem("#37B45A", "PARENTAL CONTROL", R.drawable.active_button);
		MenuItem privacyTile2 = new MenuItem("#A341A9", "ANTI SPAM", R.drawable.active_button);
		MenuItem privacyTile3 = new MenuItem("#FF0000", "APPS & PERMISSIONS", R.drawable.active_button);
		MenuItem privacyTile4 = new MenuItem("#FFB03E", "DATA USAGE", R.drawable.active_button);
		MenuAdapter adapter = new MenuAdapter(activity, privacyTile1, privacyTile2, privacyTile3, privacyTile4);
		// The list view is inflated without a parent and then appended to the bottom container of
		// the info layout.
		ListView lsView = (ListView) activity.getLayoutInflater().inflate(R.layout.standard_list_view, null);
		lsView.setAdapter(adapter);
		lsView.setOnItemClickListener(new PrivacyMenuItemClick(activity));
		bottomView.addView(lsView);
		// Defaults are applied after the view is built here, whereas CustomerInfoScreen applies
		// them before inflating.
		applyDefaults(activity);
		return v;
	}

	@Override
	protected View createViewForActivity(Activity activity, Object model, Boolean animated) {
		return buildInfoView((MauditActivity) activity, (Void) model, animated);
	}
}
