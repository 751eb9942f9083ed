/*
 * Handles SAVE in the add-website dialog. It reads the URL field from the popup view and rejects
 * empty or malformed text with a message; otherwise it records the text as a BrowsingRule through
 * BlockRuleManager.addRule. A successful add runs onSave and then flags the rules as changed in
 * SettingsStore, while a refused duplicate only shows a message.
 */
package com.sydetec.droid.maudit.blocking;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.policy.rules.RuleRecord;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.util.DisplayUtils;

class SaveWebsiteClickHandler extends TrackedClickListener<MauditActivity> {
 private final ListType listType;
 private final View popupView;
 private Runnable onSave;

 SaveWebsiteClickHandler(MauditActivity a, ListType listType, View popupView, Runnable onSave){
     super(a, ClickEvents.CLICK_SAVE_BLOCKWEBSITE);
     this.listType = listType;
     this.popupView = popupView;
     this.onSave = onSave;
 }

 @Override
 public void onClick(View view) {
     EditText t = popupView.findViewById(R.id.websiteUrl);
     String url = t.getText().toString();
     if(JoinUtils.isEmpty(url)) {
         DisplayUtils.showMessage(activity, "Please specify required fields");
         return;
     } else if (!Patterns.WEB_URL.matcher(url).matches()) {
         DisplayUtils.showMessage(activity, "Invalid website url");
         return;
     } else {
         String webSite = url.replaceFirst("http://","");
         RuleRecord rule = new RuleRecord();
         rule.setCreatedTime(System.currentTimeMillis());
         rule.setValue(webSite);
         // The ordinal, not the enum, is stored; addRule compares it with ALLOW_LIST.ordinal() to
         // choose the list.
         rule.setListType(listType.ordinal());
         rule.setType("BrowsingRule");
         if(BlockRuleManager.getInstance().addRule(rule)){
             onSave.run();
             SettingsStore.getInstance().setRulesChanged(true);
         } else {
             DisplayUtils.showMessage(activity, "This block rule already exists.");
         }
     }
}
}
