/*
 * Task run once the app list has loaded for the admin page. It opens the privacy parental-control
 * screen with a null input and a null forward.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.droid.common.screens.ActivityTask;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ShowPrivacyParentalControlTask extends ActivityTask<MauditActivity> {
  final ParentalControlAdminPage parentAdminPage;
  ShowPrivacyParentalControlTask(ParentalControlAdminPage parentAdminPage, MauditActivity activity){
    super(activity);
    this.parentAdminPage = parentAdminPage;
  }
  @Override
  protected void perform(){
    ScreenRouter.PrivacyParentalControl.navigate(activity, null, null);
  }
}
