/*
 * Loads one day's app usage in the background and shows it in the first tab. loadInBackground
 * keeps the requested date in a field and asks AppUsageRepository for that day's summary by its
 * yyMMdd day key. It turns each record into a row with the label, a formatted timestamp and an
 * icon. showResult then builds a header with the date and previous and next day arrows, puts the
 * rows in a list under two summary lines, and replaces tab1's content. The date field is written
 * on the background pass and read on the result pass, so showResult depends on loadInBackground
 * having run first.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.maudit.stats.AppUsageRecord;
import com.sydetec.droid.maudit.stats.UsageSummary;
import com.sydetec.droid.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class DailyUsageLoader extends UsageLoaderBase {
    /**
     * Set by loadInBackground and read by showResult, and null until the task has run.
     */
    private Date date;

    DailyUsageLoader(MauditActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }

    @Override
    protected UsageResult loadInBackground(Date... params) {
        // Only the first date passed in is used, and an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        date = params[0];
        // h is the 1 to 12 hour, so 12:30 in the afternoon prints as "12:30 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM, h:mm aa", DateFormats.TIME_LOCALE);
        // The key is the yyMMdd form of the date parsed as an int, so any two times on the same
        // calendar day share one key.
        int dayKey = toDayKey(params[0]);
        List<AppItem> items = new ArrayList<AppItem>();
        // Fallback for any package whose icon ViewUtils.loadAppIcon returns as null.
        final Drawable defaultIcon = activity.getResources().getDrawable(R.drawable.ic_launcher);
        UsageSummary summary = AppUsageRepository.getInstance().getSummary(dayKey);
        for(AppUsageRecord rec : summary.getRecords()) {
            Drawable d = ViewUtils.loadAppIcon(activity, rec.getPackageName());
            AppItem item = new AppItem(rec.getLabel(), sdf.format(rec.getTimestamp()), d!=null ? d : defaultIcon, null);
            items.add(item);
        }
        // The total and the app count come from the summary itself, not from counting the rows
        // built above.
        return new UsageResult(items, summary.getTotalUsageMs(), summary.getAppCount());
    }

    @Override
    protected void showResult(UsageResult result) {
        // When cancelled is set, nothing in the tab changes.
        if( !cancelled ) {
            final View header = ViewUtils.inflate(activity, R.layout.data_usage_header_view);
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM, yyyy", DateFormats.DATE_LOCALE);
            String dateStr = sdf.format(date);
            ((TextView)header.findViewById(R.id.data_usage_heading)).setText(dateStr);
            header.findViewById(R.id.data_usage_text).setVisibility(View.GONE);
            Calendar today = Calendar.getInstance();
            Calendar weekAgo = Calendar.getInstance();
            // Today and seven days back bound the arrows.
            weekAgo.add(Calendar.DATE, -7);
            LinearLayout rightArrowContainer = (LinearLayout)header.findViewById(R.id.data_usage_rightArrowContainer);
            LinearLayout leftArrowContainer = (LinearLayout)header.findViewById(R.id.data_usage_leftArrowContainer);
            leftArrowContainer.setOnClickListener(new PreviousDayClickListener(activity, date, dialog));
            rightArrowContainer.setOnClickListener(new NextDayClickListener(activity, date, dialog));
            // The boundaries are compared by day key, so the time of day does not matter. On
            // today's date the next arrow is hidden and its listener removed, and on the day
            // exactly seven days back the previous arrow is. Both listeners are set first and only
            // the boundary one is cleared. INVISIBLE keeps the arrow's space in the layout.
            if( toDayKey(date) == toDayKey(today.getTime()) ) {
                rightArrowContainer.setVisibility(View.INVISIBLE);
                rightArrowContainer.setOnClickListener(null);
            } else if( toDayKey(date) == toDayKey(weekAgo.getTime()) ) {
                leftArrowContainer.setVisibility(View.INVISIBLE);
                leftArrowContainer.setOnClickListener(null);
            }
            final LinearLayout tab1 = (LinearLayout)activity.findViewById(R.id.tab1);
            final LinearLayout view = (LinearLayout)ViewUtils.inflate(activity, R.layout.info_layout);
            final ListView appsListView = AppListAdapter.createListView(activity);
            appsListView.setAdapter(new AppListAdapter(result.items));
            appsListView.addHeaderView(header);
            LinearLayout infoBottomView = (LinearLayout)view.findViewById(R.id.infoBottomView);
            infoBottomView.addView(appsListView);
            // Wording for both summary lines: "today" for the current day, otherwise "on "
            // followed by the heading date.
            String day = toDayKey(date) == toDayKey(today.getTime()) ? "today" : "on " + dateStr;
            ((LatoTextView)view.findViewById(R.id.info1Text)).setText(result.appCount + JoinUtils.pluralize(result.appCount," app")+" used "+day);
            ((LatoTextView)view.findViewById(R.id.info2Text)).setText("Total app usage "+day+" "+ JoinUtils.formatSeconds((int)(result.totalUsageMs/1000L)));
            view.findViewById(R.id.info3).setVisibility(View.GONE);
            ((LatoTextView)view.findViewById(R.id.info3Text)).setText("");
            // Old content is removed first so the tab holds only this day's view.
            tab1.removeAllViews();
            tab1.addView(view);
        }
    }
}
