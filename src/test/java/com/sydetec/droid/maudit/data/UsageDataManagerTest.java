/*
 * Two Robolectric tests cover UsageDataManager: which installed apps fall in the group of services
 * that cost money, and how usage rows are built for a day or a month. The first test installs
 * packages through the shadow PackageManager. The second overrides the package-private
 * queryBytesByUid in an anonymous subclass, which records each requested time window and returns
 * fixed byte counts per uid.
 */
package com.sydetec.droid.maudit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.storage.UsageNetworkType;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UsageDataManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
    }

    @Test
    public void costMoneyGroupCountsUserAppsThatCanSendSmsOrCall() {
        install("a.sms", 0, "android.permission.SEND_SMS", "android.permission.INTERNET");
        install("b.call", 0, "android.permission.CALL_PHONE");
        install("c.net", 0, "android.permission.INTERNET");
        // a.sms (SEND_SMS) and b.call (CALL_PHONE) qualify; c.net asks only for INTERNET, and
        // d.system is left out because of its FLAG_SYSTEM flag, although it asks for SEND_SMS.
        install("d.system", ApplicationInfo.FLAG_SYSTEM, "android.permission.SEND_SMS");

        List<Object> tags = new ArrayList<Object>();
        for (AppItem item : UsageDataManager.getInstance().getItems(app, "Services that cost you money"))
            tags.add(item.getTag());
        assertTrue(tags.contains("a.sms") && tags.contains("b.call"));
        assertFalse(tags.contains("c.net") || tags.contains("d.system"));
    }

    @Test
    public void usageCoversTheDayOrMonthOfTheDateLargestAppFirst() {
        final List<long[]> windows = new ArrayList<long[]>();
        // The override works because the test is in the same package; each call appends its start
        // and end, so windows.get(0) is the day query and windows.get(1) is the month query.
        UsageDataManager manager = new UsageDataManager() {
            @Override
            Map<Integer, Long> queryBytesByUid(Context c, UsageNetworkType type, long start, long end) {
                windows.add(new long[]{start, end});
                Map<Integer, Long> bytes = new HashMap<Integer, Long>();
                bytes.put(10001, 3000L);
                bytes.put(10002, 5000L);
                return bytes;
            }
        };
        // 13:30 on 15 March in the default time zone; the time of day must not move the window.
        Calendar day = new GregorianCalendar(2024, Calendar.MARCH, 15, 13, 30);

        List<AppItem> items = manager.getUsageItems(day.getTime(), true, UsageNetworkType.WIFI);
        // Day mode asks for midnight on the 15th up to midnight on the 16th.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15).getTimeInMillis(), windows.get(0)[0]);
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 16).getTimeInMillis(), windows.get(0)[1]);
        assertEquals("15 Mar, 2024", items.get(0).getHeading());
        // The first row is the heading for the date, with the total 3000 + 5000 = 8000 bytes
        // formatted by Formatter.
        assertEquals("Total : " + Formatter.formatFileSize(app, 8000), items.get(0).getText());
        // Apps follow largest first: uid 10002 with 5000 bytes comes before uid 10001 with 3000.
        assertEquals("App 10002", items.get(1).getHeading());
        assertEquals("App 10001", items.get(2).getHeading());

        items = manager.getUsageItems(day.getTime(), false, UsageNetworkType.MOBILE);
        // Month mode asks for 1 March up to 1 April, and its heading names the month.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 1).getTimeInMillis(), windows.get(1)[0]);
        assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1).getTimeInMillis(), windows.get(1)[1]);
        assertEquals("March 2024", items.get(0).getHeading());
    }

    /**
     * Registers a package with the given flags and requested permissions; flags of 0 make it a
     * user app.
     */
    private void install(String pkg, int flags, String... permissions) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.requestedPermissions = permissions;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(p);
    }
}
