package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A row of the safe browsing list: 0 turns safe browsing on or off (not under the Android
 * policy), 1 opens the allow list, 2 the block list, 3 the default policy dialog. The lists open
 * through the screen's hooks, so each screen variant opens its own.
 */
class BrowsePolicyItemClickListener extends TrackedItemClickListener<MauditActivity> {
	private final WebsitePolicyScreen policy;
	private final boolean enabled;
	private final boolean androidPolicyEnabled;

	BrowsePolicyItemClickListener(MauditActivity activity, WebsitePolicyScreen policy, boolean enabled,
			boolean androidPolicyEnabled) {
		super(activity, ClickEvents.CLICK_BROWSEPOLICY_ACTIONITEM);
		this.policy = policy;
		this.enabled = enabled;
		this.androidPolicyEnabled = androidPolicyEnabled;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			if (!androidPolicyEnabled)
				policy.confirmSafeBrowsing(activity, enabled);
			break;
		case 1:
			policy.openAllowList(activity);
			break;
		case 2:
			policy.openBlockList(activity);
			break;
		case 3:
			new BrowsingPolicyDialog(activity, policy).run();
			break;
		}
	}
}
