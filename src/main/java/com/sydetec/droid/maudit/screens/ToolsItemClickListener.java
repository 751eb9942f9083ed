package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A row of a tools menu (device usage, device manager): hands its position to the page's
 * onOptionSelected.
 */
class ToolsItemClickListener extends TrackedItemClickListener<MauditActivity> {
	private final DataUsageTabsPage page;

	ToolsItemClickListener(MauditActivity activity, DataUsageTabsPage page) {
		super(activity, null);
		this.page = page;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		page.onOptionSelected(activity, page, position);
	}
}
