/*
 * Builds the SOS map page: a drawer layout holding the map, a custom action bar with a layer
 * spinner, and a RefreshFragment in the left drawer. createView casts its arguments and calls
 * buildView, which fills the fields that every later call depends on. Spinner picks reach
 * onSpinnerItemSelected through SosSpinnerListener; they toggle layers in the adapter and, through
 * onDataChanged, clear and refresh the map and reload the drawer with geofences. Every map step is
 * gated by isMapReady, which shows an alert when the helper is missing or not started.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.SupportMapFragment;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.map.MapHelper;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.SosMapSectionProvider;
import com.sydetec.droid.maudit.ui.RefreshFragment;
import com.sydetec.droid.maudit.ui.SosSpinnerAdapter;
import com.sydetec.droid.model.map.MapLayer;
import com.sydetec.droid.util.Alerts;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings("deprecation")
public class SosMapView extends PageScreen {
  /**
   * mapHelper is assigned only when buildView finds Google Play Services available. Before that it
   * is null, and the getters and isMapReady see it that way.
   */
  private MapHelper mapHelper;
  private RefreshFragment leftDrawerFragment;
  protected Spinner optionSpinner;
  SosSpinnerAdapter spinnerAdapter; 
  
  SosMapView(Screen<MauditActivity> route, String title, Callback<TrackingContext> buttonEvent) {
    super(route,title,false,buttonEvent);
  }

  protected View buildView(final MauditActivity uiContext, Void data, final Boolean refreshData) {
    // The map fragment of an earlier opening is still registered under the map's id: it goes first.
    android.support.v4.app.Fragment oldMap = uiContext.getSupportFragmentManager().findFragmentById(R.id.map);
    // commitNow applies the removal synchronously, before the layout below is inflated, so the
    // stale fragment cannot be the one found under R.id.map further down.
    if (oldMap != null) uiContext.getSupportFragmentManager().beginTransaction().remove(oldMap).commitNow();
    View             rootView       = ViewUtils.inflate(uiContext, R.layout.drawer_layout);
    LinearLayout     v              = (LinearLayout)ViewUtils.inflate(uiContext,R.layout.map_view);
    LinearLayout     container      = (LinearLayout)rootView.findViewById(R.id.container);
    container.addView(v);

    // The drawer layout and left drawer are stored on the activity and read back from it, so
    // activity code works on the views of this latest build.
    uiContext.setDrawerLayout((DrawerLayout)rootView.findViewById(R.id.drawer_layout));
    final DrawerLayout drawerLayout     = uiContext.getDrawerLayout();
    
    uiContext.setLeftDrawer((FrameLayout)rootView.findViewById(R.id.left_drawer));
    final FrameLayout leftDrawer        = uiContext.getLeftDrawer();

    ActionBarDrawerToggle actionBarDrawerToggle = new SosMapDrawerToggle(this,uiContext, drawerLayout, 
                                                R.string.securespace, R.string.securespace,drawerLayout);
    // The toggle becomes the drawer layout's only listener, replacing any set before.
    drawerLayout.setDrawerListener(actionBarDrawerToggle);    

    int actionBarHeight = ViewUtils.getActionBarHeight(uiContext);
    // The drawer leaves the action bar's height of the screen uncovered, when that is at most
    // 240dp wide. Otherwise the layout's own width stays.
    int drawerWidthDp = DisplayUtils.pxToDp(uiContext,ViewUtils.getScreenWidth(uiContext) - actionBarHeight);
    if ( drawerWidthDp <= 240 )
      leftDrawer.getLayoutParams().width = DisplayUtils.dpToPx(uiContext, drawerWidthDp);


    // Unlocked, the drawer opens by swipe as well as through the title icon.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    //let's create a custom action bar.
    View customView = ViewUtils.inflate(uiContext, R.layout.spinner_layout);
    ImageView appIcon = (ImageView)customView.findViewById(R.id.titleAppIcon);
    appIcon.setImageResource(ScreenSection.Icon.getResId(uiContext));
    ImageView titleDrawerIcon = (ImageView)customView.findViewById(R.id.titleDrawerIcon);
    titleDrawerIcon.setImageResource(R.drawable.drawer);
    TextView titleText = (TextView)customView.findViewById(R.id.titleText);
    titleText.setText("SOS Map");
    final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
    layout.gravity = Gravity.RIGHT;
    customView.setLayoutParams(layout);
    setActionBarView(uiContext,customView);
    
    optionSpinner = (Spinner)customView.findViewById(R.id.spinnerLayoutSpinner);
    spinnerAdapter = createSpinnerAdapter(uiContext);
    optionSpinner.setAdapter(spinnerAdapter);
    optionSpinner.setOnItemSelectedListener(new SosSpinnerListener(this,uiContext));
    // The selection starts at 5. onSpinnerItemSelected compares the current selection against this
    // same value.
    optionSpinner.setSelection(5);

    View drawerToggleContainer = customView.findViewById(R.id.titleIconContainer);
    drawerToggleContainer.setOnClickListener(new DrawerToggleClickListener(uiContext));

    // A new RefreshFragment replaces whatever the left drawer held. commit is asynchronous, so the
    // fragment may not be attached yet when buildView returns.
    leftDrawerFragment = new RefreshFragment();
    FragmentManager fragmentManager = uiContext.getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.left_drawer, leftDrawerFragment);
    fragmentTransaction.commit();
 
    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(uiContext);
    if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available
        int requestCode = 10;
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, uiContext, requestCode);
        // An error that the user cannot resolve has no dialog: a message says so instead.
        if (dialog != null)
          dialog.show();
        else
          DisplayUtils.showMessage(uiContext, "Google Play services are not available on this device.");
    } else { // Google Play Services are available
        // mapHelper.start's result is only logged, so a failed start still leaves mapHelper set.
        // isMapReady then rejects it through isStarted.
        final SupportMapFragment supportMapFragment = (SupportMapFragment)uiContext.getSupportFragmentManager().findFragmentById(R.id.map);
        mapHelper = new MapHelper(new SosMapSectionProvider(uiContext));
        boolean startStatus = mapHelper.start(supportMapFragment);
        getLogger().info("map started status - "+startStatus);
    }
    
    return rootView;
  }

  /**
   * The three layers carry indices 0 to 2 in list order. The boolean is true for police and
   * hospitals and false for alarms.
   */
  protected SosSpinnerAdapter createSpinnerAdapter(MauditActivity activity) {
    MapLayer police = new MapLayer(R.drawable.police,"Show Police",true,0);
    MapLayer hospital = new MapLayer(R.drawable.hospital,"Show Hospitals",true,1);
    MapLayer alarm = new MapLayer(R.drawable.incident_icon,"Show Alarms",false,2);
    ArrayList<MapLayer> layers = ListUtils.asList(police,hospital,alarm);
    return new SosSpinnerAdapter(layers,activity);
  }

  protected void onSpinnerItemSelected(int position,SosSpinnerAdapter adapter,MauditActivity uiContext) {
    // While the map is not ready nothing is toggled, and isMapReady has already shown its alert.
    if ( isMapReady(uiContext)) {
      int selectedItem = optionSpinner.getSelectedItemPosition();
      // With the selection at, say, 2, toggle(2) runs and the selection is put back to 5 without
      // redrawing the map. Only when the spinner already reads 5 does the toggle result reach
      // onDataChanged.
      if ( selectedItem != 5 ) {
        adapter.toggle(position);
        optionSpinner.setSelection(5);
      } else {
        // toggle returns the set of selected positions, which is handed on to onDataChanged.
        Set<Integer> selected = adapter.toggle(position);
        onDataChanged(uiContext,selected);
      }
    }
  }

  public void onDataChanged(final MauditActivity uiContext,Set<Integer> selected) {
    // The overlay is cleared and the map refreshed even when no layer is selected. An empty set
    // only skips the drawer reload.
    mapHelper.overlay.clear();
    mapHelper.refresh();
    if ( !selected.isEmpty() && isMapReady(uiContext) ) {
      // leftDrawerFragment is null until the first buildView, and the geofences are then not
      // pushed anywhere.
      if ( leftDrawerFragment != null )
        leftDrawerFragment.update(mapHelper.getGeoFences(),false);
    }
  }

  @Override
  protected View createView(Activity activity, Object data, Boolean refreshData) {
    MauditActivity uiContext = (MauditActivity)activity;
    // A non-MauditActivity throws ClassCastException here. The cast to Void lets only null data
    // through, since any other object fails the cast.
    return buildView(uiContext,(Void)data,refreshData);
  }
  
  protected boolean isMapReady(MauditActivity uiContext) {
    boolean ready;
    // the helper is only created when Google Play Services are available
    if ( this.mapHelper != null && this.mapHelper.isStarted() && this.mapHelper.overlay != null ) {
      ready = true;
    } else {
      // The alert uses the application context from AppContextHolder, not uiContext, and is shown
      // on every failed check.
      Alerts.show(AppContextHolder.get());
      ready = false;
    }
    return ready;
  }

  /**
   * These getters return null until buildView has run; getMapHelper also stays null when Play
   * Services were missing.
   */
  public RefreshFragment getRefreshFragment() {
    return leftDrawerFragment;
  }

  public SosSpinnerAdapter getCategoryFilter() {
    return spinnerAdapter;
  }

  public MapHelper getMapHelper() {
    return mapHelper;
  }

  /** The same map helper, under the name the map tasks use. */
  public MapHelper getMap() {
    return mapHelper;
  }
}
