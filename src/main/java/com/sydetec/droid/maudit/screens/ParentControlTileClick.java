/*
 * Tracked action that opens the parental-control privacy screen; PrivacyMenuItemClick hands it to
 * the password prompt shown for the parental-control tile.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.screens.TrackedAction;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ParentControlTileClick extends TrackedAction<MauditActivity> {
	ParentControlTileClick(MauditActivity activity) {
		super(activity, ClickEvents.CLICK_PARENTCONTROLTILE);
	}

	@Override
	protected void onClick() {
		ScreenRouter.PrivacyParentalControl.open(activity);
	}
}
