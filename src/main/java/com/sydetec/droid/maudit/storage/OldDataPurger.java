/*
 * Deletes aged data in one pass: daily stats past the retention window, the log entries a query
 * returns, batch records older than two months, and, when usage sync is enabled, synced app usage
 * reports older than eight days.
 */
package com.sydetec.droid.maudit.storage;

import com.sydetec.core.Defaults;
import com.sydetec.core.db.Condition;
import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbTask;
import com.sydetec.core.db.Operator;
import com.sydetec.core.db.batch.BatchRecord;
import com.sydetec.core.db.model.DailyStat;
import com.sydetec.core.db.model.LogEntry;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.settings.RetentionSettings;
import com.sydetec.droid.maudit.settings.UsageSyncConfig;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class OldDataPurger implements DbTask<Void, Void> {

    @Override
    public Void run(Database db, Void dummy) {
        Calendar from = Calendar.getInstance(Defaults.TIME_ZONE);
        // The retention window is 60 days with short retention and 210 days otherwise, counted
        // back from now in Defaults.TIME_ZONE.
        if(RetentionSettings.getInstance().useShortRetention())
            from.add(Calendar.DAY_OF_YEAR, -60);
        else
            from.add(Calendar.DAY_OF_YEAR, -210);
        SimpleDateFormat knownFormat = new SimpleDateFormat("yyMMdd", DateFormats.LOCALE);
        // dayId is a yyMMdd number, so rows whose day_id falls below it are older than the cutoff
        // day.
        int dayId = Integer.parseInt(knownFormat.format(from.getTime()));
        Condition cond = new Condition("day_id", Operator.LT, ""+dayId);
        (new DailyStat()).deleteWhere(db, Arrays.asList(cond));

        for(LogEntry log:(new LogEntry()).query(db, 500, -1, "-id")){
            log.delete(db);
        }
        BatchRecord delBatchCrit = new BatchRecord();
        from = Calendar.getInstance(Defaults.TIME_ZONE);
        from.add(Calendar.MONTH, -2);
        cond = new Condition("time", Operator.LT,
                                "" + from.getTimeInMillis());
        delBatchCrit.deleteWhere(db, Arrays.asList(cond));
        if(UsageSyncConfig.enabled){
            // This cutoff uses the device's default time zone, not Defaults.TIME_ZONE. The eight
            // days stay clear of the seven-day window AppUsageCursor reads, and unsynced rows are
            // kept however old.
            from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -8);
            knownFormat = new SimpleDateFormat("yyMMdd", DateFormats.LOCALE);
            dayId = Integer.parseInt(knownFormat.format(from.getTimeInMillis()));
            db.getSqliteDatabase().delete("mb_ma_app_usage_report", "day_id< ? and synced=1", new String[]{""+dayId});
        }
        return null;
    }

}
