package com.sydetec.droid.maudit.events;

import android.database.Cursor;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbRunner;
import com.sydetec.core.db.DbTask;
import com.sydetec.core.db.model.EventRecord;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The lists of stored call and SMS events (table mb_ma_event), each with the builder of its rows.
 * An event's type is 0 for a call and 1 for an SMS, plus 2 when it happened while roaming; the call
 * and SMS histories hold the events that were not blocked, AllBlocked every blocked one. Rows come
 * the latest first.
 */
public enum EventFilters {
    LocalCalls(0, new CallItemBuilder()),
    LocalSms(1, new SmsItemBuilder()),
    RoamingCalls(2, new CallItemBuilder()),
    RoamingSms(3, new SmsItemBuilder()),
    AllBlocked(-1, new BlockedItemBuilder());

    private static final String TABLE = "mb_ma_event";
    /** The event type of the list, or -1 for the blocked events of every type. */
    private final int type;
    private final ItemBuilder builder;

    EventFilters(int type, ItemBuilder builder) {
        this.type = type;
        this.builder = builder;
    }

    /** The call or SMS history, local or while roaming. */
    public static EventFilters of(boolean calls, boolean roaming) {
        return calls ? (roaming ? RoamingCalls : LocalCalls) : (roaming ? RoamingSms : LocalSms);
    }

    /** The list's rows. */
    public List<AppItem> load(MauditActivity activity) {
        return builder.buildItems(activity, run(new DbTask<Void, List<EventRecord>>() {
            @Override
            public List<EventRecord> run(Database db, Void none) {
                List<EventRecord> records = new ArrayList<EventRecord>();
                Cursor c = db.getSqliteDatabase().rawQuery("select * from " + TABLE + " where " + where()
                        + " order by time desc", args());
                try {
                    while (c.moveToNext())
                        records.add(new EventRecord().read(c));
                } finally {
                    c.close();
                }
                return records;
            }
        }));
    }

    /** The number of events in the list. */
    public int count() {
        return countSince(null);
    }

    /** The number of events in the list that happened today. */
    public int getTodayCount() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return countSince(midnight.getTimeInMillis());
    }

    /** Deletes the list's events. */
    public void clear() {
        run(new DbTask<Void, Void>() {
            @Override
            public Void run(Database db, Void none) {
                db.getSqliteDatabase().delete(TABLE, where(), args());
                return null;
            }
        });
    }

    /** Stores an event; the lists of its type (or AllBlocked) show it. */
    public static void add(final EventRecord event) {
        run(new DbTask<Void, Void>() {
            @Override
            public Void run(Database db, Void none) {
                event.save(db);
                return null;
            }
        });
    }

    /** The number of events in the list from the given time on (every one when it is null). */
    private int countSince(final Long from) {
        return run(new DbTask<Void, Integer>() {
            @Override
            public Integer run(Database db, Void none) {
                List<String> args = new ArrayList<String>(Arrays.asList(args()));
                if (from != null) args.add(String.valueOf(from));
                Cursor c = db.getSqliteDatabase().rawQuery("select count(*) from " + TABLE + " where " + where()
                        + (from != null ? " and time >= ?" : ""), args.toArray(new String[0]));
                try {
                    return c.moveToFirst() ? c.getInt(0) : 0;
                } finally {
                    c.close();
                }
            }
        });
    }

    private String where() {
        return type < 0 ? "blocked = 1" : "type = ? and (blocked is null or blocked = 0)";
    }

    private String[] args() {
        return type < 0 ? new String[0] : new String[]{String.valueOf(type)};
    }

    /** Runs the work on the app's database (opened by its repository). */
    private static <R> R run(DbTask<Void, R> task) {
        AppUsageRepository.getInstance();
        return DbRunner.run(task, null);
    }
}
