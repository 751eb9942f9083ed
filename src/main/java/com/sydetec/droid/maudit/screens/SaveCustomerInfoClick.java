/*
 * Validates and stores the customer form, then starts device registration. Every field is read
 * from the activity by view id, so this only works while CustomerInfoScreen's form is showing. If
 * a required field is blank, a toast is shown and the method stops. Otherwise the executive name
 * goes to the policy record and the personal details to its customer record. Finally a progress
 * dialog is shown and ImeiValidationTask is run.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.model.policy.PolicyInfo;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

class SaveCustomerInfoClick extends TrackedClickListener<MauditActivity> {
	SaveCustomerInfoClick(MauditActivity activity) {
		super(activity, ClickEvents.CLICK_SAVE_CUSTOMER_INFO);
	}

	@Override
	protected void handleClick(View v) throws ParseException {
		ViewUtils.hideKeyboard(activity, v);

		EditText addr1View = (EditText) activity.findViewById(R.id.reddCustomerAddress1);
		EditText addr2View = (EditText) activity.findViewById(R.id.reddCustomerAddress2);
		EditText cityView = (EditText) activity.findViewById(R.id.reddCustomerCity);
		Spinner spView = (Spinner) activity.findViewById(R.id.reddCustomerState);
		EditText zipView = (EditText) activity.findViewById(R.id.reddCustomerZipCode);
		LatoTextView dobView = (LatoTextView) activity.findViewById(R.id.reddCustomerDOB);
		EditText imeiOrSerialView = (EditText) activity.findViewById(R.id.reddImeiOrSerial);

		String gender = (String) ((Spinner) activity.findViewById(R.id.reddCustomerGender)).getSelectedItem();
		String first = ((EditText) activity.findViewById(R.id.reddCustomerFirstName)).getText().toString();
		String last = ((EditText) activity.findViewById(R.id.reddCustomerLastName)).getText().toString();
		String addr1 = addr1View.getText().toString();
		String addr2 = addr2View.getText().toString();
		String city = cityView.getText().toString();
		String state = spView.getSelectedItem().toString();
		// The prompt entry becomes an empty string, so an unselected state fails the required
		// check below; the text must match index 0 of CustomerInfoScreen's list.
		state = state.equals("Please Select State") ? "" : state ; 
		String zip = zipView.getText().toString();
		String dob = dobView.getText().toString();
		String imeiOrSerial = imeiOrSerialView.getText().toString();
		String executiveName = ((EditText) activity.findViewById(R.id.reddCustomerExecutiveName)).getText().toString();

		if (JoinUtils.isBlank(first) || JoinUtils.isBlank(last) || JoinUtils.isBlank(addr1) || JoinUtils.isBlank(city) || JoinUtils.isBlank(state) || JoinUtils.isBlank(zip) || JoinUtils.isBlank(imeiOrSerial)) {
			Toast.makeText(activity, "Please fill required fields", Toast.LENGTH_LONG).show();
			return;
		}

		// A null result from fetch is replaced by a new PolicyInfo, which the save below then
		// stores.
		PolicyInfo policyInfo = (PolicyInfo) AppUsageRepository.getInstance().fetch(new ModelRequest<PolicyInfo>(new PolicyInfo(), null, null));
		if(policyInfo == null)
			policyInfo = new PolicyInfo();
		policyInfo.setExecutiveName(executiveName);
		AppUsageRepository.getInstance().save(policyInfo);
		
		CustomerInfo customerInfo = policyInfo.getCustomerInfo();
		customerInfo.setFirstName(first);
		customerInfo.setLastName(last);
		customerInfo.setGender(gender);
		
		// The display name is the first and last names joined by one space; for example, "A" and
		// "B" give "A B".
		UserPrefs.getInstance().setFullName(first + " " + last);
		customerInfo.setAddress1(addr1);
		customerInfo.setAddress2(addr2);
		customerInfo.setCity(city);
		customerInfo.setState(state);
		customerInfo.setZipCode(zip);
		Date newdob;
		// The birth-date text was written with the same shared format, so it parses back. If it
		// does not, the ParseException leaves the customer record unsaved, although the policy
		// save above has already happened.
		newdob = CurrencyFormat.getDateFormat().parse(dob);
		customerInfo.setDob(new Timestamp(newdob.getTime()));
		AppUsageRepository.getInstance().save(customerInfo);

		AlertDialog alertDialog = DisplayUtils.showProgressDialog(activity, "Validating information ..", true);
		// The progress dialog goes to the task, which dismisses it as the first step of handling
		// its result.
		ImeiValidationTask task = new ImeiValidationTask(activity, imeiOrSerial, alertDialog);
		task.execute((Object[]) null);
	}
}
