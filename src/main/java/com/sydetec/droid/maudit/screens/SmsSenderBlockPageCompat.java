/*
 * Subclass of SmsSenderBlockPage with only a constructor, so it shows the SMS sender rule list in
 * the same way.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SmsSenderBlockPageCompat extends SmsSenderBlockPage {
	SmsSenderBlockPageCompat(Screen<MauditActivity> route, String title, Callback<TrackingContext> event){
		super(route, title, event);
	}	
}
