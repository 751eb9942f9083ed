package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A tile of the backup screen. Its code is the tile's 1-based position: 1 backs up contacts, 2 SMS
 * messages, 3 phone calls, 4 restores contacts.
 */
class BackupTileClickListener extends TrackedClickListener<MauditActivity> {
	private final int code;
	private final BackupInfoScreen screen;

	BackupTileClickListener(MauditActivity activity, int code, BackupInfoScreen screen) {
		super(activity);
		this.code = code;
		this.screen = screen;
	}

	@Override
	protected void handleClick(View view) {
		run(activity, screen, code);
	}

	static void run(MauditActivity activity, BackupInfoScreen screen, int code) {
		switch (code) {
		case 1:
			screen.backupContacts(activity);
			break;
		case 2:
			screen.backupSms(activity);
			break;
		case 3:
			screen.backupCalls(activity);
			break;
		case 4:
			screen.restoreContacts(activity);
			break;
		}
	}
}
