package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.MenuEntries;

/**
 * The BUY PRODUCT tile (the Activate row of the home grids): opens Activate, where a licence key
 * is entered or bought.
 */
public class BuyProductTileClickListener extends TrackedClickListener<MauditActivity> {
    protected BuyProductTileClickListener(MauditActivity activity) {
        super(activity);
    }

    @Override
    protected void handleClick(View v) {
        MenuEntries.Activate.open(activity);
    }
}
