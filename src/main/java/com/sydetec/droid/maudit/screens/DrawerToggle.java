/*
 * Drawer toggle that, on each slide step, raises the sliding drawer above its sibling views in the
 * drawer layout and asks for a new layout pass so the new order takes effect.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    DrawerToggle(RenderInsuranceTask owner, Activity activity, DrawerLayout drawerLayout, int drawerOpen, int drawerClose, DrawerLayout mDrawerLayout) {
        super(activity, drawerLayout, drawerOpen, drawerClose);
        this.owner=owner;
        this.mDrawerLayout=mDrawerLayout;
    }
    
    final RenderInsuranceTask owner;
    final DrawerLayout mDrawerLayout;
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The base call runs first, so the toggle keeps its own slide handling.
        super.onDrawerSlide(drawerView, slideOffset);
        mDrawerLayout.bringChildToFront(drawerView);
        mDrawerLayout.requestLayout();
     }
}
