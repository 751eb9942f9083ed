/*
 * Runs under Robolectric with two fake apps, one user app and one system app, and checks that
 * whitelisting the user app takes it out of ThreatInfo.loadThreats and lists it among the
 * whitelisted apps until it is removed again. setUp points AppContextHolder at the test
 * application before the checks run, and empties ThreatCache so that results from an earlier test
 * do not carry over into this one.
 */
package com.sydetec.droid.antivirus.threats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThreatWhitelistTest {

    private Application app;
    private PackageManager pm;

    /** Installs an app; used by the scan tests as well. */
    public static void install(PackageManager pm, String packageName, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the text after the last dot, so "com.example.dialer" shows as "dialer"; a
        // name with no dot stays whole, as lastIndexOf gives -1 and the substring starts at 0.
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // shadowOf registers the package with Robolectric's package manager, so lookups through pm
        // find it.
        shadowOf(pm).installPackage(info);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
        pm = app.getPackageManager();
        ThreatCache.getInstance().clear();
        install(pm, "com.example.dialer", false);
        install(pm, "com.example.settings", true);
    }

    @Test
    public void whitelistedAppLeavesTheThreatListUntilRemoved() {
        assertTrue(ThreatInfo.loadThreats(pm, false, false).containsKey("com.example.dialer"));
        // With these arguments the user app counts as a threat and the system app does not, which
        // is the baseline the whitelist then changes.
        assertFalse(ThreatInfo.loadThreats(pm, false, false).containsKey("com.example.settings"));

        ThreatWhitelist.addToWhitelist("com.example.dialer");
        assertFalse(ThreatInfo.loadThreats(pm, false, false).containsKey("com.example.dialer"));
        List<AppItem> rows = ThreatWhitelist.getWhitelistedApps(app);
        assertEquals(1, rows.size());
        assertEquals("dialer", rows.get(0).getName());
        // Each row carries the app's ThreatInfo as its payload, and its packageName ties the row
        // back to the whitelist entry.
        assertEquals("com.example.dialer", ((ThreatInfo) rows.get(0).getPayload()).packageName);

        ThreatWhitelist.removeFromWhitelist("com.example.dialer");
        assertTrue(ThreatInfo.loadThreats(pm, false, false).containsKey("com.example.dialer"));
        assertTrue(ThreatWhitelist.getWhitelistedApps(app).isEmpty());
    }
}
