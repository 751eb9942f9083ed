/*
 * Routes taps on the privacy tiles to their screens and records each tap under the privacy-item
 * event. When parental control is on, the parental tile goes through a password prompt instead of
 * opening directly.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.ui.DialogHelper;

class PrivacyMenuItemClick extends TrackedItemClickListener<MauditActivity> {
	PrivacyMenuItemClick(MauditActivity screen) {
		super(screen, ClickEvents.CLICK_PRIVACYITEMCLICK);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Positions follow the tile order in PrivacyAdvisorScreen. Any other position does
		// nothing.
		switch (pos) {
		case 0:
			if (SettingsStore.getInstance().isParentalControlOn()) {
				// The prompt receives ParentControlTileClick, which opens the same screen as the
				// else branch, so both branches end at that screen and only this one sits behind
				// the prompt.
				DialogHelper.getInstance().showParentalPasswordPrompt(activity, new ParentControlTileClick(activity));
			} else {
				ScreenRouter.PrivacyParentalControl.open(activity);
			}
			break;
		case 1:
			ScreenRouter.PrivacyAntiSpam.open(activity);
			break;
		case 2:
			ScreenRouter.PrivacyAppsPermissions.open(activity);
			break;
		case 3:
			ScreenRouter.PrivacyDataUsage.open(activity);
			break;
		}
	}
}
