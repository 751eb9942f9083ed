package com.sydetec.droid.common.base;

import android.app.Activity;
import android.view.View;

/**
 * A Back or Cancel button: a click does what the back key does in the activity.
 *
 * @param <A> the activity
 */
public class BackClickListener<A extends Activity> implements View.OnClickListener {
    private final A activity;

    public BackClickListener(A activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
