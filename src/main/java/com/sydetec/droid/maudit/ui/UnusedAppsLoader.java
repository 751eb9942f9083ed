/*
 * Lists installed apps for the second tab once enough usage history exists. loadInBackground
 * counts whole days from the stored usage start day to today's midnight, and under eight days it
 * returns an empty result. Otherwise it gathers every installed package name and turns the records
 * AppUsageRepository returns for them into rows with a label and an icon. showResult clears tab2
 * and shows either a not-enough-data message for an empty list or the rows.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.maudit.stats.AppUsageRecord;
import com.sydetec.droid.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class UnusedAppsLoader extends UsageLoaderBase {
    UnusedAppsLoader(MauditActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }

    @Override
    protected UsageResult loadInBackground(Date... dates) {
        Calendar today = Calendar.getInstance(); // creates calendar
        // Truncating today to midnight makes the day difference start from the beginning of the
        // day, like the parsed start day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);          // sets minute in hour
        today.set(Calendar.SECOND, 0);          // sets second in minute
        today.set(Calendar.MILLISECOND, 0);
        Calendar usageStartDay = Calendar.getInstance(); // creates calendar
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", DateFormats.DATE_LOCALE);
        try {
            // The usage start day is stored as a yyMMdd number and parsed back from its string
            // form.
            usageStartDay.setTime(sdf.parse("" + SettingsStore.getSettings().getUsageStartDay()));
        } catch(ParseException pe) {
            // sneakyThrow never returns normally. Writing throw in front of the call lets this
            // path end without a value.
            throw sneakyThrow(pe);
        }
        // The millisecond gap is divided by 86,400,000 and truncated. A start day seven days back
        // gives 7 and an empty result, while eight days back gives 8 and a lookup.
        int diff = (int)((today.getTimeInMillis()-usageStartDay.getTimeInMillis())/(1000*60*60*24));
        // The empty list here is what showResult turns into the not-enough-data message.
        if( diff < 8 ) {
            return new UsageResult(new ArrayList<AppItem>(), 0L, 0);
        }
        List<String> pkgs = new ArrayList<String>();
        // Flag 0 requests basic package info only, and every package the package manager returns
        // goes into the query.
        for(PackageInfo pi : activity.getPackageManager().getInstalledPackages(0)) {
            pkgs.add(pi.packageName);
        }
        List<AppUsageRecord> recs = AppUsageRepository.getInstance().getRecordsFor(pkgs);
        List<AppItem> items = new ArrayList<AppItem>();
        activity.getResources().getDrawable(R.drawable.ic_launcher);
        for(AppUsageRecord rec : recs) {
            Drawable d = ViewUtils.loadAppIcon(activity, rec.getPackageName());
            AppItem item = new AppItem(rec.getLabel(), "", d, null);
            items.add(item);
        }
        // Both totals are zero because this view only lists rows.
        return new UsageResult(items, 0L, 0);
    }

    @Override
    protected void showResult(UsageResult result) {
        // A null result leaves tab2 unchanged.
        if( result != null ) {
            LinearLayout tab2 = (LinearLayout)activity.findViewById(R.id.tab2);
            // Cleared before either branch adds its single view.
            tab2.removeAllViews();
            if( result.items.size() == 0 ) {
                LatoTextView oldApps = (LatoTextView)ViewUtils.inflate(activity, R.layout.label);
                oldApps.setText("You can see apps that you have not used in the last 7 days here. There is not enough data to show this view. Please try again in a few days.");
                oldApps.setTextAppearance(activity, R.style.App_TextViewStyle);
                tab2.addView(oldApps);
            } else {
                ListView appsListView = AppListAdapter.createListView(activity);
                appsListView.setAdapter(new AppListAdapter(result.items));
                tab2.addView(appsListView);
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs. T is inferred as
        // RuntimeException at the call, so no throws clause is needed, and the declared return
        // value is never produced.
        throw (T) thrown;
    }
}
