package com.sydetec.droid.common.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * A part of the screen library that is attached to an activity (the title bar config's attachTo
 * hands it to MauditActivity.attachHandler).
 *
 * @param <A> the activity it is attached to
 */
public interface ActivityHandler<A extends AppCompatActivity> {
}
