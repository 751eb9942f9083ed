/*
 * Opens a date picker from the invoice-date row of the registration page, starting at the date the
 * label currently shows; InvoiceDatePickedListener writes the chosen date back. The label must
 * hold text in CurrencyFormat's date format, because a ParseException from parsing it is thrown
 * out of onClicked.
 */
package com.sydetec.droid.maudit.screens;

import android.app.DatePickerDialog;
import android.os.Build;
import android.view.View;

import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class InvoiceDateClickListener extends com.sydetec.droid.common.listeners.TrackedClickListener<MauditActivity> {
	final RegistrationScreen screen;
	final LatoTextView invoiceDateView;
	InvoiceDateClickListener(RegistrationScreen screen, MauditActivity activity, LatoTextView invoiceDateView){
		super(activity);
		this.screen = screen;
		this.invoiceDateView = invoiceDateView;
	}

	@Override
	protected void onClicked(View view)
		throws ParseException{
		final Calendar cal = Calendar.getInstance();
		String selecteddate = invoiceDateView.getText().toString();
		Date component = CurrencyFormat.getDateFormat().parse(selecteddate);
		cal.setTimeInMillis(component.getTime());

		DatePickerDialog dp = new DatePickerDialog(activity,
				new InvoiceDatePickedListener(this),
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		// setCalendarViewShown exists only from Honeycomb on; turning the calendar off leaves just
		// the spinner fields.
		if(ViewUtils.isApiLevelAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			dp.getDatePicker().setCalendarViewShown(false);
		}
		dp.show();
	}
}
