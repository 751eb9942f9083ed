/*
 * Builds the registration page after running RegistrationSaver, which stores an empty Registration
 * linked to a new CustomerInfo when none exists yet. It shows today as the invoice date, prefills
 * the mobile number from the device and suggests account e-mails. It also wires the invoice-date
 * row to a date picker, Cancel to a back press and Accept to RegistrationAcceptClickListener.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TableRow;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.LatoEditText;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.core.db.DbRunner;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.Callback;

/**
 * Registration page: collects contact details, invoice details and the licence key, then hands
 * them to RegistrationAcceptClickListener.
 */
class RegistrationScreen extends PageScreen {
	RegistrationScreen(Screen<MauditActivity> holder,String name,Callback<TrackingContext> procs){
		super(holder,name,false,procs);
	}
	
	/**
	 * RegistrationSaver returns at once when a Registration is already stored, so builds after the
	 * first add nothing.
	 */
	private void saveRegistration(){
		DbRunner.run(new RegistrationSaver(this),null);
	}

	protected View createRegistrationView(MauditActivity activity, Void renderer, Boolean component){
		saveRegistration();
		prepareActivity(activity);
		final View view = ViewUtils.inflate(activity,R.layout.redd_registration_view);
		
		TableRow invoiceContainer = (TableRow) view.findViewById(R.id.reddInvoiceDateContainer);
		final LatoTextView invoiceDateView = (LatoTextView) view.findViewById(R.id.invoiceDate);
		{
			// The invoice date starts as today. It uses the shared CurrencyFormat date format, so
			// InvoiceDateClickListener and RegistrationAcceptClickListener can parse the label back.
			String invoiceDateString = CurrencyFormat.getDateFormat().format(System.currentTimeMillis());
			invoiceDateView.setText(invoiceDateString);
		}
		
		// Tapping anywhere on the date row, not only the label, opens the picker; the listener
		// reads and writes this same label.
		invoiceContainer.setOnClickListener(new InvoiceDateClickListener(this,activity,invoiceDateView));
		
		AutoCompleteTextView registrationEmail = (AutoCompleteTextView) view.findViewById(R.id.reddRegistrationEmail);
		registrationEmail.setTypeface(Fonts.getTypeface(AppContextHolder.getContext()));
		// Suggestions come from the device's account e-mails, shown with the label layout; this
		// plain AutoCompleteTextView gets its typeface set in code.
		registrationEmail.setAdapter(new ArrayAdapter<>(activity,R.layout.label,ViewUtils.getAccountEmails(activity)));
		
		LatoEditText registrationMobileNo = (LatoEditText) view.findViewById(R.id.reddRegistrationMobileNo);
		{
			registrationMobileNo.setText(ViewUtils.getPhoneNumber(activity));
		}
		
		view.findViewById(R.id.reddGadgetRegistrationCancelBtn).setOnClickListener(new RegisterBackClickListener(activity));
		view.findViewById(R.id.reddGadgetRegistrationAcceptBtn).setOnClickListener(ScreenRouter.CustomerInfo.clickListener(activity, ClickEvents.VIEW_RED_CUSTOMER_INFO, false));
		// Accept runs RegistrationAcceptClickListener, which validates the form and starts the key
		// check.
		view.findViewById(R.id.reddGadgetRegistrationAcceptBtn).setOnClickListener(new RegistrationAcceptClickListener(activity));
		
		return view;
	}
	
	@Override
	protected View onCreateView(Activity activity, Object renderer, Boolean component){
		// renderer must be null, since Void has no instances, and activity must be a
		// MauditActivity; otherwise the casts throw ClassCastException.
		return createRegistrationView((MauditActivity)activity,(Void)renderer,component);
	}
}
