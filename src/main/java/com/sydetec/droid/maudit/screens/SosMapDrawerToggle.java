/*
 * Extends the standard drawer toggle so that, on every slide step, the sliding drawer is raised
 * above its siblings and the drawer layout is laid out again.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class SosMapDrawerToggle extends ActionBarDrawerToggle {
  final SosMapView screen; final DrawerLayout drawerLayout;
  SosMapDrawerToggle(SosMapView screen, Activity activity, DrawerLayout drawerLayout, int drawOpenRid, int drawerCloseRId,
                     DrawerLayout drawerLayout2) {
    super(activity, drawerLayout, drawOpenRid, drawerCloseRId);
    // SosMapView passes the same DrawerLayout both to the superclass and as drawerLayout2, and
    // that field is the one raised in onDrawerSlide.
    this.screen = screen; this.drawerLayout = drawerLayout2;
  }
  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    super.onDrawerSlide(drawerView, slideOffset);
    // bringChildToFront moves the drawer to the end of the child order so it is drawn over the
    // other children. The layout request makes the new order take effect.
    drawerLayout.bringChildToFront(drawerView);
    drawerLayout.requestLayout();
  }
}
