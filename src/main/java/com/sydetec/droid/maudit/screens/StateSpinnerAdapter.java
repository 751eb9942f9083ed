/*
 * Adapter for the state spinner with the same row handling as GenderSpinnerAdapter: it takes the
 * base adapter's row and sets a fixed hex text colour on it.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.droid.common.list.adapter.ListAdapterBase;

import java.util.List;

class StateSpinnerAdapter extends ListAdapterBase {
	final CustomerInfoScreen screen;

	StateSpinnerAdapter(CustomerInfoScreen screen, Activity activity, List<?> items) {
		super(activity, items);
		this.screen = screen;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is cast to TextView next, so the base adapter must return one.
		View view = super.getView(position, convertView, parent);
		((TextView) view).setTextColor(Color.parseColor("#333333"));
		return view;
	}
}
