package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.config.LicenseConfig;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.layouts.LicenseLayout;
import com.sydetec.droid.util.ViewUtils;

import java.util.Locale;

/**
 * The ways to get a licence, laid out by the licence config (LicenseLayout): buy one, enter a
 * licence key, redeem a voucher (checked against the config's voucher list) or, on the first-run
 * page, go on to Home with the unlicensed features. With renew (the page opened from Home) the key
 * goes to the renewal screen and there is no going on without a licence.
 * In the editions whose licence is billed, the monthly licence is the config's activate layout
 * (its price, then PURCHASE, PAYCHAMP and REGISTER, each running the config's action), a year's
 * goes through the register action (Play billing), and the register-key line above the options
 * leads to the config's activate action; the others buy in the web store.
 */
class LicenseOptionPage extends PageScreen {
    private final boolean renew;

    LicenseOptionPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event, boolean renew) {
        super(route, title, false, event);
        this.renew = renew;
    }

    @Override
    protected View createView(Activity a, Object arg, Boolean animate) {
        final MauditActivity activity = (MauditActivity) a;
        setupTitleBar(activity);
        final LicenseConfig config = new LicenseLayout(activity);
        LinearLayout view = (LinearLayout) ViewUtils.inflate(activity, config.getPurchaseLayout());

        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.isLicenseBilled()) config.wrapRunnable(config.getOnRegisterAction()).run();
                else ScreenRouter.BuyNow.open(activity, null, Boolean.TRUE);
            }
        };
        view.findViewById(config.getButton1MonthId()).setOnClickListener(buy);
        view.findViewById(config.getButton1YearId()).setOnClickListener(buy);
        if (config.isLicenseBilled()) showBilledOptions(activity, config, view);

        view.findViewById(config.getEnterKeyButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (renew ? ScreenRouter.RenewLicense : ScreenRouter.EnterLicenseKey).open(activity, null, Boolean.TRUE);
            }
        });
        view.findViewById(config.getRedeemVoucherButtonId()).setOnClickListener(new RedeemVoucherAction(activity, config));

        View trial = view.findViewById(config.getTrialButtonId());
        if (renew) {
            trial.setVisibility(View.GONE);
        } else {
            trial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenRouter.Home.open(activity, null, Boolean.TRUE);
                }
            });
        }
        return view;
    }

    /** The activate layout in place of the monthly button, and the register-key line on top. */
    private void showBilledOptions(final MauditActivity activity, final LicenseConfig config, LinearLayout view) {
        ViewGroup monthly = (ViewGroup) view.findViewById(config.getLicenseContainer1MonthId());
        monthly.removeAllViews();
        View activate = ViewUtils.inflate(activity, config.getActivateLayout());
        monthly.addView(activate);
        ((TextView) activate.findViewById(config.getPurchaseMonthlyTextId()))
                .setText(String.format(Locale.US, "1 month licence: %.2f", config.getPrice()));
        runOnClick(activate.findViewById(config.getPurchaseButtonId()), config, config.getOnPurchaseAction());
        runOnClick(activate.findViewById(config.getRegisterButtonId()), config, config.getOnRegisterAction());
        activate.findViewById(config.getPaychampButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenRouter.Paychamp.open(activity, LicenseOptionPage.this, Boolean.TRUE);
            }
        });

        View register = ViewUtils.inflate(activity, config.getRegisterLicenseLayout());
        ((TextView) register.findViewById(config.getRegisterTextId()))
                .setText("Bought a licence key? Tap here to register it on this device.");
        runOnClick(register, config, config.getOnActivateAction());
        view.addView(register, 0);
    }

    private static void runOnClick(View button, LicenseConfig config, Runnable action) {
        final Runnable wrapped = config.wrapRunnable(action);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrapped.run();
            }
        });
    }
}
