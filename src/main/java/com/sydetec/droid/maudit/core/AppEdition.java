package com.sydetec.droid.maudit.core;

import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.model.HomeLayout;
import com.sydetec.droid.maudit.screens.ScreenRouter;

/**
 * The editions of the app. The "flavour" setting names the one that runs (getInstance()); each
 * has its first screen, its home and the screen where a licence is bought.
 */
public enum AppEdition {
    /** The app under its own name: Home, whose paid features unlock with a licence. */
    Maudit,
    /** Paid edition: the licence options until a licence is in force, then Home. */
    Paid,
    /** Partner edition: the partner registration page until activate(), then Home. */
    Lava,
    /** The partner's education edition: its own registration page, then Home. */
    LavaEdu,
    /** Gadget insurance edition: terms, key and customer registration until registered, then its services home. */
    Redgadget;

    public static AppEdition getInstance() {
        return valueOf(SettingsStore.getInstance().getSetting("flavour"));
    }

    /** The screen the app starts at. */
    public Screen<MauditActivity> getStartSection() {
        SettingsStore settings = SettingsStore.getInstance();
        switch (this) {
            case Paid: return settings.isLicensed() ? ScreenRouter.Home : ScreenRouter.License;
            case Lava: return settings.isRegistered() ? ScreenRouter.Home : ScreenRouter.PartnerRegister;
            case LavaEdu: return settings.isRegistered() ? ScreenRouter.Home : ScreenRouter.PartnerEduRegister;
            case Redgadget: return settings.isRegistered() ? ScreenRouter.RedHome : ScreenRouter.TermsAndConditions;
            default: return ScreenRouter.Home;
        }
    }

    /** The screen where a licence is bought (the BUY of a locked feature). */
    public Screen<MauditActivity> getBuyEntry() {
        return this == Redgadget ? ScreenRouter.Registration : ScreenRouter.BuyOptions;
    }

    /** The purchase of this edition; start() opens its buy entry. */
    public AppEdition getPurchaseFlow() {
        return this;
    }

    public void start(MauditActivity activity) {
        getBuyEntry().show(activity);
    }

    /** Marks this edition's registration as done, so that it starts at its home from now on. */
    public void activate() {
        SettingsStore settings = SettingsStore.getInstance();
        settings.setRegistered(true);
        settings.save();
    }

    /** Shows this edition's home: the services home of the gadget edition, else the set home layout. */
    public void open(HomeLayout layout, Boolean animate) {
        if (this == Redgadget) layout.showServicesHome(animate);
        else SettingsStore.getInstance().populate(layout, animate);
    }
}
