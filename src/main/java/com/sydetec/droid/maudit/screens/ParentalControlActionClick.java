/*
 * Tile click listener fixed to one menu index. Each tap forwards that index, the admin flag fixed
 * at construction and the owning page to ParentalControlPage.dispatchAction.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ParentalControlActionClick extends TrackedClickListener<MauditActivity> {
  /**
   * 0, 1 or 2 as built in buildInfoView. dispatchAction ignores any other value.
   */
  int actionIndex;
  boolean enterpriseMode;
  private final ParentalControlPage parentUIObj;
  
  ParentalControlActionClick(MauditActivity activity, boolean enterpriseMode, ParentalControlPage parentUIObj, int actionIndex){
    super(activity, ClickEvents.CLICK_PRNCTRL_ACTION);
    this.actionIndex = actionIndex;
    this.enterpriseMode = enterpriseMode;
    this.parentUIObj = parentUIObj;
  }
  @Override
  protected void handleClick(View v) {
    ParentalControlPage.dispatchAction(activity, enterpriseMode, parentUIObj, actionIndex);
  }

}
