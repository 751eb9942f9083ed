/*
 * Builds the registration wizard page. The opening_wizard layout, with the app logo, holds the
 * email entry view in place of its eulaContainer children, and sits inside a full-size
 * FrameLayout, all on white. Its two buttons are relabelled REGISTER and CANCEL. REGISTER uses
 * RegisterNextClickListener and CANCEL uses BackClickListener.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

class RegisterWizardPage extends PageScreen {
    RegisterWizardPage(Screen<MauditActivity> parentContext, String appName, Callback<TrackingContext> screenEvents) {
        super(parentContext, appName, false, screenEvents);
    }
    
    protected View createRegisterView(final MauditActivity activity, Void model, Boolean flag){
        setUp(activity);
        FrameLayout rowLayout = new FrameLayout(activity);
        rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        LinearLayout wizardContainer = (LinearLayout)ViewUtils.inflate(activity, R.layout.opening_wizard);
        ImageView imgLogo = (ImageView)wizardContainer.findViewById(R.id.imgLogo);
        imgLogo.setImageResource(R.drawable.app_logo);
        
        // enter_email_view holds the inputs that RegisterNextClickListener looks up with
        // activity.findViewById, so this view must be in the activity's view hierarchy when
        // REGISTER is tapped.
        View vw = ViewUtils.inflate(activity, R.layout.enter_email_view);
        vw.setBackgroundColor(Color.WHITE);
        vw.findViewById(R.id.nameNumberView).setBackgroundColor(Color.WHITE);
        
        LinearLayout html = (LinearLayout)wizardContainer.findViewById(R.id.eulaContainer);
        // The existing children of eulaContainer are removed so that only the email view shows
        // there.
        html.removeAllViews();
        html.addView(vw);
        wizardContainer.setBackgroundColor(Color.WHITE);
        rowLayout.addView(wizardContainer);
        
        Button btnNext = (Button)wizardContainer.findViewById(R.id.wizardNext);
        Button btnBack = (Button)wizardContainer.findViewById(R.id.wizardBack);
        
        btnNext.setOnClickListener(new RegisterNextClickListener(activity));
        btnBack.setOnClickListener(new BackClickListener(activity));
        
        // The labels are set in code, overriding whatever text the layout gives the buttons.
        btnNext.setText("REGISTER");
        btnBack.setText("CANCEL");
        rowLayout.setBackgroundColor(Color.WHITE);
        return rowLayout;
    }
    
    @Override
    protected View onCreateView(Activity activity_, Object model, Boolean flag){
        final MauditActivity activity = (MauditActivity)activity_;
        // The model is cast to Void, so any non-null model fails with ClassCastException.
        return createRegisterView(activity, (Void)model, flag);
    }
}
