/*
 * Forwards each spinner selection on the SOS map to SosMapView.onSpinnerItemSelected, with the
 * screen's current adapter and the activity given at construction. Clearing the selection does
 * nothing.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.droid.maudit.activity.MauditActivity;

class SosSpinnerListener implements AdapterView.OnItemSelectedListener {
  final SosMapView screen; final MauditActivity activity;
  SosSpinnerListener(SosMapView screen, MauditActivity activity) {
    this.screen = screen;
    this.activity = activity;
  }
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // spinnerAdapter is read on each call, so the adapter from the latest buildView is used.
    this.screen.onSpinnerItemSelected(position,this.screen.spinnerAdapter,activity);
  }
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  
  }
}
