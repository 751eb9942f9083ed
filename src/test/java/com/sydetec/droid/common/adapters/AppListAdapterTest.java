/*
 * Checks AppListAdapter by building rows for two items under Robolectric and reading each row
 * through its resource ids. The first item has a heading, no text and two icons, and its right
 * icon carries a click listener. The second has a heading and text but no icons. Each row comes
 * from getView with no recycled view, and at the end the adapter's enabled flag is switched off.
 */
package com.sydetec.droid.common.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.UiResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A row shows the item's heading and text and hides what the item lacks; a tap on the action icon
 * reaches the item's action listener; disabled rows take no taps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {
    /**
     * Set only by the first item's action listener, so it stays false unless the tap reaches that
     * listener.
     */
    private boolean deleted;

    @Test
    public void rowsShowTheirItemAndPassActionTaps() {
        // Registers the resource and icon-list id sets before any row is built.
        UiConfigs.set(new UiResourceIds(), new IconListIds());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The text is null, so the row is expected to hide its text view, as checked below.
        AppItem rule = new AppItem(activity, "example.com", null, R.drawable.antivirus, R.drawable.delete);
        rule.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleted = true;
            }
        });
        // Both icons are null, so both icon containers are expected to be gone.
        AppItem plain = new AppItem("Lock", "Lock your lost device", null, null);
        AppListAdapter adapter = new AppListAdapter(Arrays.asList(rule, plain));
        FrameLayout parent = new FrameLayout(activity);

        View row = adapter.getView(0, null, parent);
        assertEquals("example.com", ((TextView) row.findViewById(R.id.iconListHeading)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iconListText).getVisibility());
        // The click goes to the container around the right icon, and the action listener must be
        // reached from there.
        row.findViewById(R.id.iconListRightIconContainer).performClick();
        assertTrue(deleted);

        View second = adapter.getView(1, null, parent);
        assertEquals("Lock your lost device", ((TextView) second.findViewById(R.id.iconListText)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.iconListLeftIconContainer).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iconListRightIconContainer).getVisibility());

        assertTrue(adapter.isEnabled(1));
        // A row that reported enabled before setEnabled(false) reports disabled after it, so the
        // switch also covers rows already in the list.
        adapter.setEnabled(false);
        assertFalse(adapter.isEnabled(1));
    }
}
