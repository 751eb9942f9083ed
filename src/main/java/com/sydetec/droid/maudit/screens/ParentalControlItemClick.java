/*
 * List-row listener for the parental-control menu. It forwards the tapped position to
 * ParentalControlPage.dispatchAction together with the admin flag fixed at construction.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ParentalControlItemClick extends TrackedItemClickListener<MauditActivity> {
  private final boolean enterpriseMode;
  private final ParentalControlPage parentUIObj;
  ParentalControlItemClick(MauditActivity activity, boolean enterpriseMode, ParentalControlPage parentUIOb) {
    super(activity, ClickEvents.CLICK_PRNCTRL_ACTION);
    this.enterpriseMode = enterpriseMode;
    this.parentUIObj = parentUIOb;
  }
  @Override
  protected void handleItemClick(AdapterView<?> view, View arg1, int position, long id) {
    // The position is used directly as the action index, so the adapter rows must stay in the
    // order status, app blocking, safe browsing.
    ParentalControlPage.dispatchAction(activity, enterpriseMode, parentUIObj, position);
  }    

}
