/*
 * Removes one package from the threat whitelist and reopens the whitelist screen so that the list
 * is rebuilt. If that removal empties the list, WhitelistScreen sends the user on to the antivirus
 * screen.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.antivirus.threats.ThreatWhitelist;

class WhitelistRemoveAction extends TrackedClickListener<MauditActivity> {

     private final String packageName;

     WhitelistRemoveAction(MauditActivity activity, final String packageName) {
         super(activity,ClickEvents.CLICK_AV_WHITELIST_REMOVE);
         this.packageName=packageName;
     }


     @Override
     protected void onClicked(View v) {
         ThreatWhitelist.removeFromWhitelist(packageName);
         ScreenRouter.Whitelist.show(activity);
     }

 }
