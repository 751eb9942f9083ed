package com.sydetec.droid.maudit.screens;

import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The date field of the partner registration page: a date picker set to the shown date, as the
 * customer form's date of birth has, writing the picked date back into the field.
 */
class AgeClickListener extends DobClickListener {
	AgeClickListener(PartnerRegistrationPage page, MauditActivity activity, LatoTextView ageView) {
		super(null, activity, ageView);
	}
}
