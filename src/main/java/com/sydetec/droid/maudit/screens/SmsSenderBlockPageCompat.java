package com.sydetec.droid.maudit.screens;

import com.sydetec.core.analytics.Payload;
import com.sydetec.core.util.Lazy;
import com.sydetec.droid.common.tracked.ScreenHost;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Adds nothing, so it behaves exactly like SmsSenderBlockPage.
 */
class SmsSenderBlockPageCompat extends SmsSenderBlockPage {
	SmsSenderBlockPageCompat(ScreenHost<MauditActivity> screenHost, String ident, Lazy<Payload> dynamicPayload){
		super(screenHost, ident, dynamicPayload);
	}	
}
