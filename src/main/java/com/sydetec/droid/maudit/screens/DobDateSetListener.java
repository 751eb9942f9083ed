/*
 * Receives the date picked in DobClickListener's dialog and writes it into that listener's
 * birth-date field, using the shared date format.
 */
package com.sydetec.droid.maudit.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sydetec.droid.util.CurrencyFormat;

import java.util.Calendar;

class DobDateSetListener implements DatePickerDialog.OnDateSetListener {

	final DobClickListener parent;

	DobDateSetListener(DobClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Starts from the current time, so hour and minute keep their current values; only the
		// year, the zero-based month and the day are replaced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		String dateStr = CurrencyFormat.getDateFormat().format(calendar.getTimeInMillis()) ;
		parent.dobView.setText(dateStr);
	}
}
