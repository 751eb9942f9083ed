/*
 * Opens a date picker for the birth-date field, starting from the date the field currently shows;
 * DobDateSetListener writes the chosen date back through this listener's dobView.
 */
package com.sydetec.droid.maudit.screens;

import android.app.DatePickerDialog;
import android.os.Build;
import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.text.ParseException;
import java.util.Calendar;

class DobClickListener extends TrackedClickListener<MauditActivity> {

	final CustomerInfoScreen owner;
	final LatoTextView dobView;

	DobClickListener(CustomerInfoScreen owner, MauditActivity activity, LatoTextView dobView) {
		super(activity);
		this.owner = owner;
		this.dobView = dobView;

	}

	@Override
	protected void handleClick(View arg0) throws ParseException {
		// start the picker at the date currently shown
		Calendar today = Calendar.getInstance();
		// The shown text must parse with the shared date format; if it does not, the
		// ParseException escapes handleClick and no picker opens.
		today.setTimeInMillis(CurrencyFormat.getDateFormat().parse(dobView.getText().toString()).getTime());
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DobDateSetListener(this), today.get(Calendar.YEAR),
				today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

		// On API levels that support it, the calendar view is hidden, leaving only the date fields
		// in the dialog.
		if (ViewUtils.isApiAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
		}

		datePickerDialog.show();
	}
}
