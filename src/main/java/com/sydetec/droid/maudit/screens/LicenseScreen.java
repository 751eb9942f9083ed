/*
 * Shows the license key entry page in the opening wizard layout: a logo, a key input panel placed
 * in the EULA container, and back and next buttons. renewMode only changes the button labels, and
 * it is passed on to LicenseKeyAction, which handles the next press using the input panel and its
 * key field. Partner builds get their own welcome and purchase text on the panel.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.base.BackClickListener;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.widgets.LatoEditText;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.ui.LicenseKeyAction;
import com.sydetec.droid.util.ViewUtils;

class LicenseScreen extends PageScreen{
    /**
     * Fixed for the life of the screen; it picks the RENEW/BACK or SAVE/CANCEL labels and is
     * forwarded to the key action.
     */
    private final boolean renewMode;
    LicenseScreen(final Screen<MauditActivity> builder,final String title, final Callback<TrackingContext> then,final boolean renewMode){
        super(builder, title, false, then);
        this.renewMode = renewMode;
    }
    protected View buildLicenseView(final MauditActivity ctx, Void flags, Boolean squareJarFlag){
        final View root = ViewUtils.inflate(ctx, R.layout.opening_wizard);
        ((ImageView)root.findViewById(R.id.imgLogo)).setImageResource(ScreenSection.Logo.getResourceId(ctx));
        applyCommonSetup(ctx);
        LinearLayout eulaCtr      = (LinearLayout) root.findViewById(R.id.eulaContainer);
        Button       nextBtn      = (Button)        root.findViewById(R.id.wizardNext);
        Button       backBtn      = (Button)        root.findViewById(R.id.wizardBack);
        if ( renewMode ) {
            nextBtn.setText("RENEW");
            backBtn.setText("BACK");
        }
        else {
            nextBtn.setText("SAVE");
            backBtn.setText("CANCEL");
        }
        final View keyInput = ViewUtils.inflate(ctx, R.layout.enter_license_key);
        // Partner builds set both the heading and the purchase text; other builds change only the
        // key prompt and keep the layout's heading.
        if ( DeviceFlags.isPartnerBuild() ) {
            ((TextView) keyInput.findViewById(R.id.enterProductKey)).setText("Welcome to " + ScreenSection.Title.getText(ctx) + " - An Ultimate APP for your Mobile Security");
            ((TextView) keyInput.findViewById(R.id.productKeyText)).setText
                (
                    "To purchase "+ScreenSection.Title.getText(ctx)+" valid license key , please contact your nearby Northwind retailer\n" +
                    "or contact Northwind Customer Care at 09000000000 \n" +
                    "or visit www.northwind.example"
                );
        }
        else {
            ((TextView) keyInput.findViewById(R.id.productKeyText)).setText("Please enter your Valid License Key purchased from "+ScreenSection.Title.getText(ctx));
        }
        // Back goes through the common back handler; next hands the panel, its key field and the
        // mode to LicenseKeyAction.
        backBtn.setOnClickListener(new BackClickListener<MauditActivity>(ctx));
        nextBtn.setOnClickListener(new LicenseKeyAction(ctx, keyInput, (LatoEditText)keyInput.findViewById(R.id.productKeyInput),renewMode));
        // The key panel is placed inside the EULA container, so it shows within the wizard page
        // rather than on a screen of its own.
        eulaCtr.addView(keyInput);
        return  root;
    }

    @Override
    protected View createView(Activity ctx, Object flags, Boolean squareJarFlag) {
        return buildLicenseView((MauditActivity) ctx, (Void) flags, squareJarFlag);
    }
}
