/*
 * Shared base for the click listeners that lead the user to grant device admin rights. Each
 * subclass picks a tracking event in its constructor and decides in onClick which helper to call:
 * startAdminRequest opens the system add-device-admin screen for the held component,
 * showPasswordPrompt asks for the parental password, and showWrongPasswordError reports a
 * mismatch. The prompt's OK button hands the typed field to ParentalPasswordAction, which in turn
 * calls either startAdminRequest or showWrongPasswordError.
 */
package com.sydetec.droid.maudit.ui;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

public abstract class DeviceAdminAction extends TrackedClickListener<MauditActivity> {
	
	/**
	 * Component named in the request intent; it is also passed on to the OK listener of each
	 * dialog built here.
	 */
	protected final DeviceAdmin admin;
	
	
	public DeviceAdminAction(MauditActivity context, Callback<TrackingContext> event, DeviceAdmin deviceAdmin) {
		super(context, event);
		this.admin = deviceAdmin;
	}
	
	/**
	 * resultCode becomes the request code of startActivityForResult, so the activity gets the same
	 * value back when the system screen returns; the callers shown here pass 10.
	 */
	protected void startAdminRequest(int resultCode) {
		getLogger().info("ADMIN: INSIDE CLICK LISTENER");
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin.getComponentName());
        // The system add-admin screen shows this text with the permission request.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, 
        	"This permission is needed to provide access to antitheft " +
        	"features such as remote lock or wipe of the device.\n\n" +
        	"Before uninstalling disable Admin from Settings -> Security -> Device Administrators");
        activity.startActivityForResult(intent, resultCode);
	}
	
	protected void showWrongPasswordError() {
		// OK hands on to RetryPasswordAction with the same admin; Cancel gets no listener.
		new CustomAlertDialog(activity).setIcon(R.drawable.alert_triangle_dark).
            setTitle("Error!").setMessage("Incorrect Password. Please try again.").setPositiveButton("OK", new RetryPasswordAction(activity, admin)).setNegativeButton("CANCEL", null).show();
	}
	
	/**
	 * Builds the prompt layout in code: a vertical layout holding a message and a masked password
	 * field, then shows it inside a dialog.
	 */
	protected void showPasswordPrompt() {
		
		CustomAlertDialog builder = new CustomAlertDialog(activity);
		
		LinearLayout parentLayout = new LinearLayout(activity);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		
		TextView message = new TextView(activity);
		message.setText("Please enter your parental control password");
		message.setTextColor(Color.BLACK);
		message.setPadding(0,0,0,DisplayUtils.dpToPx(activity, 10));
		
		parentLayout.addView(message);
		
		EditText passwordField = new EditText(activity);
        // The number input type together with the password transformation gives a numeric keypad
        // and hides the typed digits.
        passwordField.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordField.setHeight(DisplayUtils.dpToPx(activity, 40));
        passwordField.setPadding(DisplayUtils.dpToPx(activity, 7),0,0,0);
        parentLayout.addView(passwordField);
        
        builder
        .setIcon(ScreenSection.Icon.getResourceId(activity))
        .setTitle("Enter Password")
        .setView(parentLayout)
        .setPositiveButton("OK", new ParentalPasswordAction(activity, admin, passwordField))
        .setNegativeButton("CANCEL", null)
        .show();
	}
	
}
