/*
 * Builds CustomAlertDialog through its chained setters and checks, by the ids in its layout, which
 * parts are shown and what a button press does. One dialog has a title, a message and two buttons.
 * The other has only a message and a single button with no listener, and cannot be cancelled.
 */
package com.sydetec.droid.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.UiResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A dialog shows only the parts that were set, and a button press closes it and reaches the
 * button's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {
    private Activity activity;
    /**
     * Holds the view passed to the positive listener, so the test can check it is the button
     * itself.
     */
    private View clicked;

    @Before
    public void setUp() {
        // The id sets are registered before any dialog inflates its layout.
        UiConfigs.set(new UiResourceIds(), new IconListIds());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void positiveButtonClosesTheDialogAndReachesItsListener() {
        AlertDialog dialog = new CustomAlertDialog(activity).setTitle("Confirm").setMessage("Sure?")
                .setPositiveButton("YES", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked = v;
                    }
                }).setNegativeButton("NO", null).show();
        // The positive button sits at posButton. No neutral button and no icon were set, so those
        // views should be gone.
        Button yes = (Button) dialog.findViewById(R.id.posButton);
        assertEquals("YES", yes.getText().toString());
        assertEquals("Sure?", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.neutButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.alertLeftIcon).getVisibility());

        // One press both calls the listener with the button and dismisses the dialog.
        yes.performClick();
        assertSame(yes, clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerOnlyCloses() {
        // A single setButton fills the neutral slot, the one clicked below. No title was set, so
        // the title container is hidden.
        AlertDialog dialog = new CustomAlertDialog(activity).setMessage("Loading..").setButton("Cancel", null)
                .setCancelable(false).show();
        assertEquals(View.GONE, dialog.findViewById(R.id.titleContainer).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.posButton).getVisibility());
        assertTrue(dialog.isShowing());
        // setCancelable(false) does not stop the dialog's own button from closing it, even though
        // its listener is null.
        dialog.findViewById(R.id.neutButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
