/*
 * Checks that each event list picks only its own rows from the shared event table. Setup empties
 * the table and inserts four rows that differ only in type, time, blocked flag and duration. The
 * tests then read the lists through EventFilters, and one clears a list to see that the other
 * lists keep their rows.
 */
package com.sydetec.droid.maudit.events;

import android.content.ContentValues;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbRunner;
import com.sydetec.core.db.DbTask;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventFiltersTest {
    /**
     * Built fresh before every test and passed to the list loader, which builds display items with
     * it.
     */
    private MauditActivity activity;
    /**
     * Insertion time, in epoch milliseconds, of the rows that count as today.
     */
    private long today;
    /**
     * Lies 26 hours before today, so it always falls on an earlier calendar day than today
     * whatever the hour the test runs.
     */
    private long yesterday;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MauditActivity.class).create().get();
        // The returned repository is not kept; the call is made only for whatever getInstance does
        // on first use before the table is touched.
        AppUsageRepository.getInstance();
        today = System.currentTimeMillis();
        // 26 * 3600 * 1000L is 93,600,000 ms. The long literal makes the last product a long.
        yesterday = today - 26 * 3600 * 1000L;
        DbRunner.run(new DbTask<Void, Void>() {
            @Override
            public Void run(Database db, Void none) {
                // Empties the event table so every test starts from exactly the four rows below,
                // whatever earlier tests left there.
                db.getSqliteDatabase().delete("mb_ma_event", null, null);
                return null;
            }
        }, null);
        insert(0, today, false, 65);      // a local call
        insert(1, yesterday, false, 0);   // a local SMS
        insert(2, today, false, 30);      // a call while roaming
        insert(1, today, true, 0);        // a blocked SMS
    }

    /**
     * Every row has the same contact, number and outgoing flag, so a list's count can only differ
     * through type, time, blocked and duration.
     */
    private void insert(int type, long time, boolean blocked, long duration) {
        // Declared final so the anonymous task below can capture it.
        final ContentValues row = new ContentValues();
        row.put("type", type);
        row.put("contact_name", "Ann");
        row.put("phone_number", "555-0100");
        row.put("time", time);
        row.put("duration", duration);
        row.put("outgoing", 1);
        // The flag is stored as 1 or 0, not as a boolean.
        row.put("blocked", blocked ? 1 : 0);
        DbRunner.run(new DbTask<Void, Void>() {
            @Override
            public Void run(Database db, Void none) {
                db.getSqliteDatabase().insert("mb_ma_event", null, row);
                return null;
            }
        }, null);
    }

    @Test
    public void eachListHoldsItsOwnEvents() {
        // Only the type 0 row that is not blocked is loaded, so the list holds one item.
        List<AppItem> calls = EventFilters.LocalCalls.load(activity);
        assertEquals(1, calls.size());
        // The heading is the contact name and the number joined by a newline.
        assertEquals("Ann\n555-0100", calls.get(0).getHeading());
        // The 65-second duration is rendered as 1m 5s, after the formatted time of the call.
        assertEquals("at " + EventListFormats.TIME_FORMAT.format(today) + "\nfor 1m 5s", calls.get(0).getText());
        // Two rows have type 1, but the blocked one is not counted, so blocked rows stay out of
        // the local lists.
        assertEquals(1, EventFilters.LocalSms.count());
        // The only local SMS is from yesterday, so today's count is zero.
        assertEquals(0, EventFilters.LocalSms.getTodayCount());
        assertEquals(1, EventFilters.LocalCalls.getTodayCount());
        assertEquals(1, EventFilters.RoamingCalls.count());
        // Only the one blocked row is counted here, whatever its type.
        assertEquals(1, EventFilters.AllBlocked.count());
    }

    @Test
    public void clearingAListLeavesTheOthers() {
        // Clearing the local calls must delete only the type 0 row. The three counts after it show
        // that the other rows survive.
        EventFilters.LocalCalls.clear();
        assertEquals(0, EventFilters.LocalCalls.count());
        assertEquals(1, EventFilters.RoamingCalls.count());
        assertEquals(1, EventFilters.LocalSms.count());
        assertEquals(1, EventFilters.AllBlocked.count());
    }
}
