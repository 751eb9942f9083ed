package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.TraceEvent;
import com.sydetec.droid.common.ui.TrackedClickListener;
import com.sydetec.droid.maudit.activities.MauditActivity;
import com.sydetec.droid.security.whitelist.WhitelistManager;

class WhitelistRemoveAction extends TrackedClickListener<MauditActivity> {

     private final String packageName;

     WhitelistRemoveAction(MauditActivity activity, final String packageName) {
         super(activity,TraceEvent.CLICK_AV_WHITELIST_REMOVE);
         this.packageName=packageName;
     }


     /**
      * Reopening the whitelist screen rebuilds the list without the removed package. When that was
      * the last entry, the empty message appears.
      */
     @Override
     protected void onClicked(View v) {
         WhitelistManager.removeFromWhitelist(packageName);
         ScreenRouter.Whitelist.show(activity);
     }

 }
