/*
 * Tracked runnable that shows the Contacts screen when useFirstScreen is true and SosContacts
 * otherwise. It calls show with null arguments, where the save handlers call open.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.activity.MauditActivity;

class RenderAddContactsTask extends TrackedRunnable<MauditActivity> {
	private final boolean useFirstScreen;
	RenderAddContactsTask(MauditActivity activity, boolean useFirstScreen){
		super(activity, ClickEvents.RENDER_ADD_CONTACTS);
		this.useFirstScreen = useFirstScreen;
	}
	@Override
	protected void run() {
		if(useFirstScreen)
			ScreenRouter.Contacts.show(activity, null, null);
		else	
			ScreenRouter.SosContacts.show(activity, null, null);
	}
}
