/*
 * Robolectric test of the app scan. It installs four packages with different permissions, runs
 * ScanTask's background step directly on the test thread, and checks the threat count, the package
 * names saved to the threats file and the last scan time. It then whitelists one flagged package,
 * scans again and expects it gone from both the count and the file.
 */
package com.sydetec.droid.modules.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.antivirus.threats.ThreatCache;
import com.sydetec.droid.antivirus.threats.ThreatWhitelist;
import com.sydetec.droid.antivirus.threats.ThreatWhitelistTest;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ScanTaskTest {

    /**
     * Reads the file the scan writes into the settings data directory; its keys are package names.
     */
    private static PropertyMap savedThreats() throws Exception {
        PropertyMap threats = new PropertyMap();
        threats.load(new File(SettingsStore.getInstance().dataDir, "threats_detected.prop"));
        return threats;
    }

    @Test
    public void scanFlagsUnsafeAppsAndARescanLeavesOutWhitelistedOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The context holder is set before anything in the scan reads it.
        AppContextHolder.set(app);
        // The threat cache is a singleton, so it is cleared to drop state left by an earlier test.
        ThreatCache.getInstance().clear();
        PackageManager pm = app.getPackageManager();
        // Expected result: premium and reader are flagged; browser (INTERNET only) and dialer
        // (passed true) are not.
        ThreatWhitelistTest.install(pm, "com.example.premium", false, "android.permission.SEND_SMS");
        ThreatWhitelistTest.install(pm, "com.example.reader", false, "android.permission.READ_CONTACTS", "android.permission.INTERNET");
        ThreatWhitelistTest.install(pm, "com.example.browser", false, "android.permission.INTERNET");
        ThreatWhitelistTest.install(pm, "com.example.dialer", true, "android.permission.CALL_PHONE");
        MauditActivity activity = Robolectric.buildActivity(MauditActivity.class).get();

        // Calling doInBackground directly skips the task's thread and post-execute step, so only
        // the returned count and the saved state are checked.
        assertEquals(Integer.valueOf(2), new ScanTask(activity, new FrameLayout(app)).doInBackground());
        assertEquals(new HashSet<String>(Arrays.asList("com.example.premium", "com.example.reader")), savedThreats().keySet());
        assertTrue(HealSummary.getInstance().getLastScanPerformed() > 0);

        ThreatWhitelist.addToWhitelist("com.example.premium");
        assertEquals(Integer.valueOf(1), new ScanTask(activity, new FrameLayout(app)).doInBackground());
        // After the rescan the file holds only reader, so the file is replaced, not added to.
        assertEquals(Collections.singleton("com.example.reader"), savedThreats().keySet());
    }
}
