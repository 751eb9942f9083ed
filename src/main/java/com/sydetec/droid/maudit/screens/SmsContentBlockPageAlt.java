/*
 * Only forwards its constructor arguments, so it shows the same SMS content block rules as
 * SmsContentBlockPage.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SmsContentBlockPageAlt extends SmsContentBlockPage {
  SmsContentBlockPageAlt(Screen<MauditActivity> owner, String name, Callback<TrackingContext> onTitleClick) {
    super(owner, name, onTitleClick);
  }
}
