/*
 * Paged cursor over app usage reports that yields one AppUsageRecord per app reported within the
 * last seven days. loadCursor runs the grouped query, then currentItem joins the current row to
 * its AppEntry for the package name and label.
 */
package com.sydetec.droid.maudit.storage;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.PagedCursor;
import com.sydetec.core.db.model.AppEntry;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.stats.AppUsageRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppUsageCursor extends PagedCursor {
 protected final Database database;
 protected AppUsageCursor(Database database) {
     this.database = database;
 }

 @Override
 protected Object currentItem() {
     return buildUsageRecord();
 }

 @Override
 protected void loadCursor(int offset, int cnt) {
     Calendar from = Calendar.getInstance();
     from.add(Calendar.DAY_OF_MONTH, -7);
     SimpleDateFormat knownFormat = new SimpleDateFormat("yyMMdd", DateFormats.LOCALE);
     // day_id values are yyMMdd numbers, so within one century numeric order matches calendar
     // order and a plain greater-than works as the cutoff; the day exactly seven days back is
     // excluded.
     int dayId = Integer.parseInt(knownFormat.format(from.getTimeInMillis()));
     this.cursor = database.getSqliteDatabase().rawQuery("select start_time,app_id from mb_ma_app_usage_report group by app_id having max(day_id) > "+dayId+" order by id desc", null);
 }

 protected AppUsageRecord buildUsageRecord() {
     AppEntry appCrit = new AppEntry();
     appCrit.setId(cursor.getLong(cursor.getColumnIndex("app_id")));
     AppEntry app = appCrit.findOne(database);
     // A report whose app_id has no AppEntry yields null, which currentItem passes on unchanged.
     if(app == null)
         return null;
     long ms = cursor.getLong(cursor.getColumnIndex("start_time"));
     return new AppUsageRecord(app.getId(), app.getPackageName(), app.getLabel(),ms);
 }

}
