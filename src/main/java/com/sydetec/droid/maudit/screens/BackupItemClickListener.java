package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A row of the backup screen's list: rows 0 to 3 do what tiles 1 to 4 do.
 */
class BackupItemClickListener extends TrackedItemClickListener<MauditActivity> {
	private final BackupInfoScreen screen;

	BackupItemClickListener(MauditActivity activity, BackupInfoScreen screen) {
		super(activity, null);
		this.screen = screen;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		BackupTileClickListener.run(activity, screen, position + 1);
	}
}
