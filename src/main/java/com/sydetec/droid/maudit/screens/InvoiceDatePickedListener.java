/*
 * Writes the date picked in the invoice-date dialog back into the label held by
 * InvoiceDateClickListener, using the same CurrencyFormat date format that the click listener
 * parses.
 */
package com.sydetec.droid.maudit.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sydetec.droid.util.CurrencyFormat;

import java.util.Calendar;

class InvoiceDatePickedListener implements DatePickerDialog.OnDateSetListener {
	final InvoiceDateClickListener owner;
	InvoiceDatePickedListener(InvoiceDateClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker datepicker,int year,int monthofyear,int dayofmonth){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR,year);
		// DatePicker months are zero-based like Calendar.MONTH, so monthofyear goes in unchanged
		// (0 is January).
		calendar.set(Calendar.MONTH,monthofyear);
		calendar.set(Calendar.DAY_OF_MONTH,dayofmonth);
		String str = CurrencyFormat.getDateFormat().format(calendar.getTimeInMillis());
		owner.invoiceDateView.setText(str);
	}
}
