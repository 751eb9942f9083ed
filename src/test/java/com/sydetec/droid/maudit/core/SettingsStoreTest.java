/*
 * Five Robolectric tests cover the SettingsStore singleton. They check the licence state taken
 * from the activation flag and the expiry time, and which FeatureFlag values that state enables or
 * locks. They also check that values are held in memory until save(), and that the home layout and
 * the build flavour are read from the preferences named SettingsStore.PREFS_NAME. setUp sets the
 * application context and opens those preferences, so tests can write or inspect them directly.
 */
package com.sydetec.droid.maudit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.model.HomeLayout;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps products such as 10 * DAY in
     * long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppContextHolder.set(RuntimeEnvironment.getApplication());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void freshInstallIsUnlicensedAndUnregistered() {
        SettingsStore s = SettingsStore.getInstance();
        assertFalse(s.isLicensed());
        assertFalse(s.isActivated());
        assertTrue(s.isExpired());
        assertFalse(s.isAccountLinked());
        assertEquals("Unlicensed", s.getLicenseType());
        // Without a licence Backup is locked, while Antivirus stays enabled.
        assertTrue(FeatureFlag.Backup.isLocked());
        assertTrue(FeatureFlag.Antivirus.isEnabled());
    }

    @Test
    public void activatedKeyIsALicenceUntilItExpires() {
        SettingsStore s = SettingsStore.getInstance();
        s.setActivated(true);
        // Ten days and one minute ahead: getDaysLeft counts whole days, so the extra minute is
        // dropped and it reports 10.
        s.setLicenseExpiry(System.currentTimeMillis() + 10 * DAY + 60000);
        assertTrue(s.isLicensed());
        assertEquals(10, s.getDaysLeft());
        assertTrue(FeatureFlag.SpamControl.isEnabled());
        // Sos stays disabled even with a licence.
        assertFalse("SOS is not in this edition", FeatureFlag.Sos.isEnabled());

        s.setLicenseExpiry(System.currentTimeMillis() - DAY / 2);
        assertTrue(s.isExpired());
        // Half a day past the expiry gives -1, not 0, so an expired key never shows a day left.
        assertEquals(-1, s.getDaysLeft());
        assertFalse(s.isLicensed());
        assertTrue(FeatureFlag.SpamControl.isLocked());
    }

    @Test
    public void playPurchaseMarkerIsTheLicenceType() {
        SettingsStore s = SettingsStore.getInstance();
        s.setLicenseKey("TMP-LICENSE");
        // The key's text becomes the licence type; the comparison ignores case.
        assertTrue(s.getLicenseType().equalsIgnoreCase("TMP-LICENSE"));
    }

    @Test
    public void valuesAreStoredOnSave() {
        SettingsStore s = SettingsStore.getInstance();
        s.setImei("490154203237518");
        assertEquals("490154203237518", s.getImei());
        // setImei changes only the value held in memory; nothing reaches the preferences until
        // save().
        assertNull(prefs.getString("imei", null));
        s.save();
        assertEquals("490154203237518", prefs.getString("imei", null));
    }

    @Test
    public void homeLayoutAndFlavourComeFromSettings() {
        // With no layout stored, populate calls showDefaultHome and nothing else.
        assertEquals(List.of("showDefaultHome"), shownHomes());
        assertFalse(DeviceFlags.isLavaBuild());

        prefs.edit().putString("home.layout", "Table").putString("flavour", "Lava").commit();
        // DeviceFlags is reset after the write, so it reports the flavour just stored.
        DeviceFlags.reset();
        assertEquals(List.of("showTableHome"), shownHomes());
        assertTrue(DeviceFlags.isLavaBuild());
        // The stored flavour turns both the flavour check and the partner check true.
        assertTrue(DeviceFlags.isPartnerBuild());
    }

    /** The show methods that populate calls. */
    private static List<String> shownHomes() {
        final List<String> shown = new ArrayList<String>();
        // A dynamic proxy records, in order, the name of each HomeLayout method that populate
        // calls, and returns null from each call.
        HomeLayout layout = (HomeLayout) Proxy.newProxyInstance(HomeLayout.class.getClassLoader(),
                new Class<?>[] {HomeLayout.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    return null;
                });
        SettingsStore.getInstance().populate(layout, Boolean.FALSE);
        return shown;
    }
}
