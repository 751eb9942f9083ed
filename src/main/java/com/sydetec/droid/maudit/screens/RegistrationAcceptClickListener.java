/*
 * Accept handler of the registration form. It hides the keyboard, reads every field, and stops
 * with a toast when a required field is empty, an amount is not a number, or the e-mail is not
 * valid. Otherwise it fills the stored CustomerInfo and Registration (or new ones), saves both,
 * and starts KeyValidationTask for the key behind a progress dialog.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.EmailValidator;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;

class RegistrationAcceptClickListener extends TrackedClickListener<MauditActivity> {
	RegistrationAcceptClickListener(MauditActivity activity){
		super(activity,ClickEvents.CLICK_REGISTERNEXT);
	}

	@Override
	protected void onClicked(View view)
		throws ParseException{
		ViewUtils.hideKeyboard(activity,view);
		AutoCompleteTextView email = (AutoCompleteTextView) activity.findViewById(R.id.reddRegistrationEmail);
		EditText mobileNo = (EditText) activity.findViewById(R.id.reddRegistrationMobileNo);
		EditText licenseKey = (EditText) activity.findViewById(R.id.reddRegistrationLicenseKey);
		LatoTextView dateOfInvoice = (LatoTextView) activity.findViewById(R.id.invoiceDate);
		EditText invoiceNo = (EditText) activity.findViewById(R.id.reddRegistrationInvoiceNo);
		EditText packValue = (EditText) activity.findViewById(R.id.reddRegistrationPackValue);
		EditText invoiceValue = (EditText) activity.findViewById(R.id.reddRegistrationInvoiceValue);
		EditText dealerCode = (EditText) activity.findViewById(R.id.reddDealerCode);
		String mail = email.getText().toString();
		String mobile = mobileNo.getText().toString();
		String key = licenseKey.getText().toString();
		String invoiceId = invoiceNo.getText().toString();
		String pv = packValue.getText().toString();
		String dealer = dealerCode.getText().toString();
		
		// Dealer code and invoice date are not in this check. The dealer code may be saved empty,
		// and the date label starts out filled with today's date.
		if(StringUtils.isEmpty(mail)||StringUtils.isEmpty(mobile)||StringUtils.isEmpty(key)||StringUtils.isEmpty(invoiceId)||StringUtils.isEmpty(invoiceValue.getText().toString())||StringUtils.isEmpty(pv)){
			Toast.makeText(activity, "Please fill required fields",Toast.LENGTH_LONG).show();
		}else{
			// The invoice and pack values must be plain decimals: "1500.50" parses to 1500.5, and
			// other text is refused.
			double parsedValue, parsedPack;
			try{
				parsedValue = Double.parseDouble(invoiceValue.getText().toString());
				parsedPack = Double.parseDouble(pv);
			}catch(NumberFormatException e){
				Toast.makeText(activity, "Please enter valid amounts",Toast.LENGTH_LONG).show();
				return;
			}
			// Amounts are checked before the e-mail, so a form with a bad amount and a bad address
			// reports only the amounts first.
			if(!EmailValidator.isValid(mail)){
				Toast.makeText(activity, "Please enter valid email id",Toast.LENGTH_LONG).show();
			}else{
				// A stored CustomerInfo is looked up with an empty model as the request; if none
				// is found, a new one is filled in.
				CustomerInfo customerInfo = (CustomerInfo) AppUsageRepository.getInstance().findOne(new ModelRequest(new CustomerInfo(),null,null));
				if(customerInfo == null){
					customerInfo = new CustomerInfo();
				}
				customerInfo.setEmail(mail);
				customerInfo.setMobileNo(mobile);

				Registration invoice = (Registration) AppUsageRepository.getInstance().findOne(new ModelRequest(new Registration(),null,null));
				if(invoice == null){
					invoice = new Registration();
				}

				Calendar cal = Calendar.getInstance();
				String dateString = dateOfInvoice.getText().toString();
				// A ParseException here leaves onClicked before anything is saved.
				cal.setTime(CurrencyFormat.getDateFormat().parse(dateString));
				Timestamp tstamp = new Timestamp(cal.getTimeInMillis());
				
				invoice.setInvoiceDate(tstamp);
				invoice.setInvoiceNo(invoiceNo.getText().toString());
				// Only the pack amount is set on the registration here. The invoice amount goes to
				// KeyValidationTask, which sends it to the server and stores it as the invoice
				// value once the key is valid.
				invoice.setPackValue(parsedPack);
				invoice.setDealerCode(dealer);
				
				// The details are saved before the key check, so they stay stored even when the
				// server refuses the key.
				AppUsageRepository.getInstance().saveRegistration(customerInfo,invoice);
				AlertDialog progress = DisplayUtils.showProgress(activity,"Validating key ..",true);
				new KeyValidationTask(activity,invoice,parsedValue,key,progress,false)
				.execute((Object[]) null);
			}
		}
	}
}
