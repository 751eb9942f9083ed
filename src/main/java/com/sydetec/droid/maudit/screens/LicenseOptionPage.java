package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.config.LicenseConfig;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.layouts.LicenseLayout;
import com.sydetec.droid.util.ViewUtils;

/**
 * The ways to get a licence, laid out by the licence config (LicenseLayout): buy one (through Play
 * Store billing in a billed build, else the web store), enter a licence key or redeem a voucher
 * (a voucher code is checked by the licence server like a key), or, on the first-run page, go on
 * to Home with the unlicensed features. With renew (the page opened from Home) the key goes to the
 * renewal screen and there is no going on without a licence.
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
        View view = ViewUtils.inflate(activity, config.getPurchaseLayout());

        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.isLicenseBilled()) config.getOnRegisterAction().run();
                else ScreenRouter.BuyNow.open(activity, null, Boolean.TRUE);
            }
        };
        view.findViewById(config.getButton1MonthId()).setOnClickListener(buy);
        view.findViewById(config.getButton1YearId()).setOnClickListener(buy);

        View.OnClickListener enterKey = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (renew ? ScreenRouter.RenewLicense : ScreenRouter.EnterLicenseKey).open(activity, null, Boolean.TRUE);
            }
        };
        view.findViewById(config.getEnterKeyButtonId()).setOnClickListener(enterKey);
        view.findViewById(config.getRedeemVoucherButtonId()).setOnClickListener(enterKey);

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
}
