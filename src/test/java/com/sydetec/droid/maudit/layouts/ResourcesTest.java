/*
 * Checks that the app's layouts inflate and that the fixed numeric ids held by ResourceIds point
 * at views of the expected kind. Setup installs the UI resource ids before building a plain compat
 * activity, and both tests use that activity's inflater. The first test walks the layout folder on
 * disk and maps each file to its generated R.layout field by reflection. The second test checks
 * the resource type of each id, then inflates specific layouts and looks each id up in them.
 */
package com.sydetec.droid.maudit.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.widgets.LatoEditText;
import com.sydetec.droid.maudit.core.ResourceIds;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's layouts inflate, and the ids that core/ResourceIds holds by number are the views the
 * code takes them for.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private AppCompatActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Installed before the activity is built, because inflated views may read these ids.
        UiConfigs.set(new UiResourceIds(), null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = activity.getLayoutInflater();
    }

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root. File.list returns null when the folder is absent, so the loop would then fail
        // rather than pass empty.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // A file such as main.xml maps to the field main. getField throws if a file has no
            // matching generated id.
            String name = file.replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // A throwaway parent supplies layout params without the view being attached to it.
                assertTrue(name, inflater.inflate(id, new FrameLayout(activity), false) != null);
            } catch (RuntimeException e) {
                // Wraps any inflation failure so that the report names the layout that broke.
                throw new AssertionError(name, e);
            }
        }
        // Keeps the test from passing when the folder is read but holds almost nothing.
        assertTrue(files.length > 70);
    }

    @Test
    public void fixedIdsAreTheViewsTheCodeLooksUp() throws Exception {
        // getFields returns only public fields. Each static one must resolve to a resource of type
        // id, or the assertion fails with the field's name.
        for (Field f : ResourceIds.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                assertEquals(f.getName(), "id", activity.getResources().getResourceTypeName(f.getInt(null)));
            }
        }
        View activation = inflater.inflate(R.layout.securespace_activation, null);
        // The id named for an icon must be an edit text in the activation layout, and the two
        // lines after it require clickable views.
        assertTrue(activation.findViewById(ResourceIds.blockingIconRes) instanceof LatoEditText);
        assertTrue(activation.findViewById(ResourceIds.whitelistIconRes).isClickable());
        assertTrue(activation.findViewById(ResourceIds.historyIconRes).isClickable());
        // Both pages must carry the same two ids, each as an image view.
        for (int layout : new int[] {R.layout.web_view, R.layout.securespace_buy_page}) {
            View page = inflater.inflate(layout, null);
            assertTrue(page.findViewById(ResourceIds.appManagerIconRes) instanceof ImageView);
            assertTrue(page.findViewById(ResourceIds.webViewFlag) instanceof ImageView);
        }
        View lava = inflater.inflate(R.layout.lava_screen, null);
        // In the lava screen this id must resolve to a relative layout.
        assertTrue(lava.findViewById(ResourceIds.emptyMessageRes) instanceof RelativeLayout);
    }
}
