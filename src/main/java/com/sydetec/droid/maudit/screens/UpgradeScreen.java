/*
 * Builds the upgrade offer view. The title bar uses the app title, the purchase tracker records
 * the offer as shown, and the message is picked from a license stage code passed in as the flags.
 * The buy button hands off to BuyNowClickListener, which starts the purchase flow.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.config.LicenseStage;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

class UpgradeScreen extends PageScreen{
    UpgradeScreen(Screen<MauditActivity> builder,String title, Callback<TrackingContext> callback){
        super(builder, title, true, callback);
    }
    protected View buildEcommView(final MauditActivity act,Integer code, Boolean squareJarFlag){
        // The title field is replaced with the app title before the title bar is built from it.
        title = ScreenSection.Title.getText(act);
        setupTitleBar(act);
        act.getPurchaseTracker().onOfferShown();
        LinearLayout ctr = (LinearLayout) ViewUtils.inflate(act, R.layout.ecomm_view);
        TextView ecommMsg = (TextView)ctr.findViewById(R.id.ecommMsg);
        Button   buyNow   = (Button) ctr.findViewById(R.id.buyNow);
        buyNow.setOnClickListener(new BuyNowClickListener(this,act));
        // fromCode maps the integer flags to a stage; a stage not listed in the switch leaves the
        // layout's default message text.
        LicenseStage state = LicenseStage.fromCode(code);
        switch(state){
            case DAYS_BEFORE_EXPIRY: ecommMsg.setText("Your app will expire within few days. Renew to enjoy uninterrupted services"); 
                                     break;
            // Only the expired message is shown in red.
            case DAYS_AFTER_EXPIRY:  ecommMsg.setText("YOUR APP HAS EXPIRED AND PRO FEATURES HAVE BEEN DISABLED.\nKindly renew to continue enjoying all features of the app and access to your portal");
                                     ecommMsg.setTextColor(Color.RED);
                                   break;
            case DAYS_AFTER_ACTIVATION: ecommMsg.setText("Utilize all the features we have to offer and much more");
        }
        return ctr;
    }
    @Override
    protected View createView(Activity ctx, Object flags, Boolean squareJarFlag) {
        return buildEcommView((MauditActivity) ctx, (Integer) flags, squareJarFlag);
    }
}
