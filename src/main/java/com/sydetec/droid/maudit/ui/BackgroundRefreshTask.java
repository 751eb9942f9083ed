/*
 * Runs the activity's refresh off the UI thread, but only when auto refresh is on in the settings;
 * runInBackground hands its parameter to refreshIfEnabled, which always returns null.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.common.actions.BackgroundTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

class BackgroundRefreshTask extends BackgroundTask {
	
	BackgroundRefreshTask(MauditActivity activity) {
		super(activity);
	}
	
	protected Void refreshIfEnabled(Void param) {
		if( SettingsStore.get().isAutoRefreshEnabled())
			((MauditActivity)activity).createRefreshRunnable(false).run();
		return null;
	}
	
	@Override
	protected Object runInBackground(Object param) {
		return refreshIfEnabled((Void)param);
	}
	
}
