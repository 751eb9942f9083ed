/*
 * Data usage page with a Day/Month toggle, a tab host and previous and next period listeners.
 * These all receive the same Calendar, loading dialog and TabHost instance. createView wires these
 * together and starts with Day selected and the calendar at the current time. It computes whether
 * next and previous periods exist and asks the Wifi tab to load its data. hasNextPeriod and
 * hasPreviousPeriod decide whether the period arrows apply for a given calendar and mode.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.ToggleButtonGroup;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.ui.DataUsageTabs;
import com.sydetec.droid.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DataUsagePage extends PageScreen {

    DataUsagePage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    /**
     * Looks up the button by id in the inflated layout and sets its label; the activity argument
     * is not read.
     */
    private Button findButton(MauditActivity activity, View rootView, final String label, int id) {
        final Button b = (Button) rootView.findViewById(id);
        b.setText(label);
        return b;
    }

    /**
     * Returns false when cal is in the current month and year in month mode. In day mode it also
     * has to be on today's day of month. Example with today as 15 March: 10 March in day mode
     * gives true, 15 March gives false, and any February date gives true in either mode.
     */
    boolean hasNextPeriod(Calendar cal, boolean isDaySelected) {
        boolean finish = false;
        Calendar cal1 = Calendar.getInstance();
        if ((cal1.get(Calendar.MONTH) == cal.get(Calendar.MONTH))
                && (cal1.get(Calendar.YEAR) == cal.get(Calendar.YEAR))) {
            finish = true;
        }
        if (finish && isDaySelected) {
            if (cal1.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                finish = true;
            } else {
                finish = false;
            }
        }
        return !finish;
    }

    /**
     * Returns false when date plus 5 months is at or before the current time (month mode). In day
     * mode, the date also has to land exactly on today, by yyMMdd, after stepping back those 5
     * months and adding 180 days. Example with now as 15 June noon: 15 January at 09:00 gives
     * false in month mode; 16 January gives true.
     */
    final boolean hasPreviousPeriod(Calendar date, boolean isDaySelected) {
        boolean finish = false;
        Calendar today = Calendar.getInstance();
        Calendar actualDate = Calendar.getInstance();
        actualDate.setTimeInMillis(date.getTimeInMillis());
        actualDate.add(Calendar.MONTH, 5);

        if (actualDate.getTimeInMillis() <= today.getTimeInMillis()) {
            finish = true;
        }
        if (finish && isDaySelected) {
            actualDate.add(Calendar.MONTH, -5);
            actualDate.add(Calendar.DAY_OF_MONTH, 180);

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyMMdd", DateFormats.LOCALE);
            // Comparing yyMMdd strings ignores the time of day, so only the calendar date has to
            // match.
            String date1 = sdf1.format(actualDate.getTimeInMillis());
            String date2 = sdf1.format(today.getTimeInMillis());

            if (date1.equals(date2)) {
                finish = true;
            } else {
                finish = false;
            }
        }
        return !finish;
    }

    /**
     * Builds the page: inflates the tab layout, shows the loading dialog and sets up the Day/Month
     * toggle. It then creates the listeners around one shared Calendar, styles the tabs and starts
     * the Wifi data load with the computed arrow flags.
     */
    protected View createView(MauditActivity activity, Void args, Boolean background) {
        View rootView = ViewUtils.inflate(activity, R.layout.tabview_layout);
        AlertDialog loadingDialog = showLoadingDialog(activity, "Loading");

        final Button dayButton = findButton(activity, rootView, "Day", R.id.prev1);
        final Button monthButton = findButton(activity, rootView, "Month", R.id.next1);
        final ToggleButtonGroup dayMonthButtons = new ToggleButtonGroup(dayButton, monthButton);
        // Position 0 is the Day button, so the page opens in day mode.
        dayMonthButtons.select(0);
        final Calendar curCal = Calendar.getInstance();

        TabHost tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
        // setup() is required before tabs can be added to a TabHost looked up from a layout, so it
        // runs before DataUsageTabs.initTabs.
        tabHost.setup();

        tabHost.setOnTabChangedListener(new DayMonthTabChangeListener(activity, this, loadingDialog, dayButton, curCal,
                tabHost));

        PreviousPeriodClickListener previousListener = new PreviousPeriodClickListener(activity, this, loadingDialog, dayButton, curCal, tabHost);
        NextPeriodClickListener nextListener = new NextPeriodClickListener(activity, this, loadingDialog, dayButton, curCal, tabHost);

        dayButton.setOnClickListener(new DayButtonClickListener(activity, this, loadingDialog, dayButton, curCal,
                tabHost, dayMonthButtons, previousListener, nextListener));
        monthButton.setOnClickListener(new MonthButtonClickListener(activity, this, loadingDialog, monthButton, curCal,
                tabHost, dayMonthButtons, previousListener, nextListener));

        DataUsageTabs.initTabs(tabHost);

        // Every tab gets the dark background and white title text. The loop runs after initTabs,
        // because the tab widget has no children before then.
        for (int k = 0; k < tabHost.getTabWidget().getChildCount(); k++) {
            tabHost.getTabWidget().getChildAt(k).setBackgroundColor(Color.parseColor("#343434"));
            ((TextView) tabHost.getTabWidget().getChildAt(k).findViewById(android.R.id.title)).setTextColor(Color
                    .parseColor("#FFFFFF"));
        }

        // The current tab is then drawn lighter than the rest to mark it as selected.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
                .setBackgroundColor(Color.parseColor("#4E4E4E"));

        // For curCal set to now this is false, and hasPreviousPeriod returns true.
        boolean showNext = hasNextPeriod(curCal, dayButton.isSelected());
        boolean showPrevious = hasPreviousPeriod(curCal, dayButton.isSelected());

        // The previous and next listeners are passed in with their flags, so the loader has both
        // the handlers and whether each period exists.
        DataUsageTabs.Wifi.loadData(activity, loadingDialog, dayButton.isSelected(), curCal, previousListener, nextListener,
                showNext, showPrevious);

        prepareScreen(activity);
        return rootView;
    };

    @Override
    protected View buildView(Activity activity, Object args, Boolean background) {
        // Casts are required because the base class supplies a plain Activity and Object args.
        return createView((MauditActivity) activity, (Void) args, background);
    }
}
