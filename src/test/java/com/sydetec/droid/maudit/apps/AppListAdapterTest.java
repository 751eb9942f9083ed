/*
 * One Robolectric test checks that AppListAdapter ticks each row's CheckBox from the packages
 * stored in the AppWhitelist singleton. It then checks that the ticks follow select and deselect
 * calls made by package name.
 */
package com.sydetec.droid.maudit.apps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

    @Test
    public void rowsStartFromTheStoredListAndFollowTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.set(activity);
        // Only "b.pkg" is stored, so the second row starts ticked and the first does not.
        AppWhitelist.getInstance().setPackages(Collections.singleton("b.pkg"));
        ArrayList<AppListItem> apps = new ArrayList<AppListItem>();
        apps.add(new AppListItem("A", "a.pkg"));
        apps.add(new AppListItem("B", "b.pkg"));
        AppListAdapter adapter = new AppListAdapter(apps, activity);

        assertFalse(checked(adapter, 0));
        assertTrue(checked(adapter, 1));
        adapter.select("a.pkg");
        // Selecting and deselecting are keyed by package name, not by position; after these two
        // calls the ticks are swapped.
        adapter.deselect("b.pkg");
        assertTrue(checked(adapter, 0));
        assertFalse(checked(adapter, 1));
    }

    /**
     * Builds a fresh row on each call, with a null convertView and parent, and reads its tick, so
     * the result shows the adapter's state at that moment.
     */
    private static boolean checked(AppListAdapter adapter, int position) {
        return ((CheckBox) adapter.getView(position, null, null).findViewById(R.id.check)).isChecked();
    }
}
