/*
 * Builds three MenuAdapter rows and reads the right icon and check box of each. The first has a
 * drawable icon, the second passes Color.WHITE as its icon, and the third is a check row. Rows
 * come from getView with no recycled view.
 */
package com.sydetec.droid.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.UiResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A menu row shows its label and icon; -1 (also Color.WHITE, as some screens pass) means no icon;
 * a check row shows its state in the check box instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

    @Test
    public void rowsShowIconOrCheckState() {
        // Registers the id sets before any row is built.
        UiConfigs.set(new UiResourceIds(), new IconListIds());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Color.WHITE is the int 0xFFFFFFFF, which is -1. The third item also passes two true
        // flags, and its box is expected to show checked.
        MenuAdapter adapter = new MenuAdapter(activity,
                new MenuItem("#37B45A", "SCAN NOW", R.drawable.active_button),
                new MenuItem("#FFB03E", "DEFAULT POLICY", Color.WHITE),
                new MenuItem("#37B45A", "SAFE BROWSING ENABLED", Color.WHITE, true, true));
        FrameLayout parent = new FrameLayout(activity);

        View scan = adapter.getView(0, null, parent);
        assertEquals("SCAN NOW", ((TextView) scan.findViewById(R.id.navText)).getText().toString());
        // A row with a drawable icon shows the icon and hides the check box.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.navRightIcon).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.navRightCheckbox).getVisibility());

        // The row given Color.WHITE has its icon view gone.
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.navRightIcon).getVisibility());

        // For the check row the box is both visible and checked.
        CheckBox check = (CheckBox) adapter.getView(2, null, parent).findViewById(R.id.navRightCheckbox);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertTrue(check.isChecked());
    }
}
