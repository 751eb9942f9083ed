/*
 * Robolectric tests of the Preferences singleton and the CurrencyFormat date formats. Values are
 * stored and read by group and key, and any missing key gives back the default passed in. A date
 * formatted by one CurrencyFormat format must parse back to the same day with the other.
 */
package com.sydetec.droid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Before
    public void setUp() {
        // Preferences.getInstance needs the application context set first.
        AppContextHolder.set(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedValuesComeBackAndMissingOnesGiveTheDefault() {
        Preferences prefs = Preferences.getInstance();
        // The test application starts with nothing stored, so these reads return their defaults.
        assertTrue(prefs.getBoolean("MobileHeal", "backupSms", true));
        assertEquals("2 hours", prefs.getString("MobileHeal", "syncFrequency", "2 hours"));
        prefs.putBoolean("MobileHeal", "backupSms", false);
        prefs.putLong("HealSummary", "lastScanPerformed", 1700000000000L);
        prefs.putInt("HealSummary", "numOfAppsBlocked", 3);
        // A fresh getInstance call still sees the write, since both calls share one store.
        assertFalse(Preferences.getInstance().getBoolean("MobileHeal", "backupSms", true));
        assertEquals(1700000000000L, prefs.getLong("HealSummary", "lastScanPerformed", -1));
        assertEquals(3, prefs.getInt("HealSummary", "numOfAppsBlocked", 0));
        // The same key under another group still gives the default, so groups are kept apart.
        assertEquals(-1, prefs.getLong("MobileHeal", "lastScanPerformed", -1));
    }

    @Test
    public void enteredDateTextParsesBackToTheSameDay() throws Exception {
        Calendar cal = Calendar.getInstance();
        // Only the date is set and the time of day stays as it was, so only year, month and day
        // are compared.
        cal.set(2015, Calendar.DECEMBER, 25);
        String text = CurrencyFormat.getDateFormat().format(cal.getTimeInMillis());
        // The text must parse with date(), so the two formats have to agree on their pattern.
        Date back = CurrencyFormat.date().parse(text);
        Calendar parsed = Calendar.getInstance();
        parsed.setTime(back);
        assertEquals(2015, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, parsed.get(Calendar.MONTH));
        assertEquals(25, parsed.get(Calendar.DAY_OF_MONTH));
    }
}
