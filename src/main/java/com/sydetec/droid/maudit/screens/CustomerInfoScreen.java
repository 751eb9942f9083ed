/*
 * Builds the customer-details form. It inflates the layout, fills the device identifier from the
 * stored profile, attaches the gender and state spinners, and seeds the birth-date field with
 * today's date. It then wires the date row and the Cancel and Save controls to their listeners.
 * The generic view hook casts its arguments and delegates to the builder, so this screen must only
 * be shown for a MauditActivity. SaveCustomerInfoClick later reads these same view ids back from
 * the activity.
 */
package com.sydetec.droid.maudit.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.ActivityHelper;

import java.util.Arrays;
import java.util.List;

class CustomerInfoScreen extends PageScreen {

	CustomerInfoScreen(Screen<MauditActivity> parent, String title, Callback<TrackingContext> writeListener) {
		super(parent, title, false, writeListener);
	}

	/**
	 * Index 0 is a prompt, not a state. SaveCustomerInfoClick turns that exact text into an empty
	 * state, so both strings must stay identical.
	 */
	private static String[] getStateNames() {
		return new String[] {"Please Select State", "Andaman Nicobar", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chattisgarh",
				"Dadar & Nagar Haveli", "Daman & Diu", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu & Kashmir", "Jharkhand", "Karnataka", "Kerala", "Lakshwdeep",
				"Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "New Delhi", "Odisha", "Puducherry", "Punjab", "Rajasthan", "Sikkim",
				"Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal" };
	}

	@SuppressLint("NewApi")
	protected View buildCustomerInfoView(MauditActivity activity, Void model, Boolean animated) {
		applyDefaults(activity);
		View mainView = ViewUtils.inflate(activity, R.layout.redd_customer_info_view);

		TableRow dobTableRow = (TableRow) mainView.findViewById(R.id.reddCustDOBContainer);

		TextView imeiText = (TextView) mainView.findViewById(R.id.reddImeiOrSerial);
		// If the profile holds an identifier, the field is locked so the stored value is the one
		// submitted; a blank value leaves the field editable so the user can type one.
		imeiText.setText(ActivityHelper.forActivity(activity).profile.getImei());
		if (JoinUtils.isBlank(imeiText.getText().toString())) {
			imeiText.setEnabled(true);
		} else {
			imeiText.setEnabled(false);
		}

		Spinner genderSpinner = (Spinner) mainView.findViewById(R.id.reddCustomerGender);
		List<String> genders = Arrays.asList(new String[] { "Male", "Female" });
		genderSpinner.setAdapter(new GenderSpinnerAdapter(this, activity, genders));

		Spinner stateSpinner = (Spinner) mainView.findViewById(R.id.reddCustomerState);
		List<String> states = Arrays.asList(getStateNames());
		stateSpinner.setAdapter(new StateSpinnerAdapter(this, activity, states));

		LatoTextView dobText = (LatoTextView) mainView.findViewById(R.id.reddCustomerDOB);
		// Today's date is written in the shared date format. DobClickListener and
		// SaveCustomerInfoClick parse this text back with CurrencyFormat.getDateFormat(), so the
		// writer and the readers must use the same format.
		dobText.setText(CurrencyFormat.getDateFormat().format(Long.valueOf(System.currentTimeMillis())));
		// The whole table row opens the picker, not just the text.
		dobTableRow.setOnClickListener(new DobClickListener(this, activity, dobText));

		View cancelButton = mainView.findViewById(R.id.reddCustomerInfoCancelBtn);
		cancelButton.setOnClickListener(new CancelCustomerInfoClick(activity));
		View saveButton = mainView.findViewById(R.id.reddCustomerInfoSaveBtn);
		saveButton.setOnClickListener(new SaveCustomerInfoClick(activity));

		return mainView;
	}

	@Override
	protected View createViewForActivity(Activity activity, Object model, Boolean animated) {
		return buildCustomerInfoView((MauditActivity) activity, (Void) model, animated);
	}
}
