/*
 * Points a spinner item at the text-and-check row layout and at the ids of its icon, text and
 * check views, and reports a line count of 4.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.components.base.SpinnerItemConfig;

class TextAndCheckSpinnerConfig implements SpinnerItemConfig {
	
	@Override
	public int getLayoutId() {
		return R.layout.text_and_check_spinner_item;
	}
	@Override
	public int getIconId() {
		return R.id.optionIcon;
	}
	@Override
	public int getTextId() {
		return R.id.textAndCheckText;
	}
	@Override
	public int getCheckId() {
		return R.id.textAndCheckCheck;
	}
	
	@Override
	public int getLineCount() {
		return 4;
	}
}
