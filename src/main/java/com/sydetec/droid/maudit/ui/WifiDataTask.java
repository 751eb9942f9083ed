/*
 * Loads per-app Wi-Fi usage for one day or one month and shows it in the tab1 layout of the data
 * usage screen. doInBackground passes its Date array to loadUsage, which fills usageItems;
 * showUsage reads that field, so it must run after loadUsage. Unlike the mobile and roaming tasks,
 * UsageTracker is refreshed only when the requested period is the current one, and the load and
 * display times are logged.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.core.data.usage.UsageRecord;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.data.UsageDataManager;
import com.sydetec.droid.maudit.storage.UsageNetworkType;
import com.sydetec.droid.maudit.usage.UsageTracker;
import com.sydetec.droid.util.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class WifiDataTask extends UsageTaskBase {

    ListView listView = null;
    List<AppItem> usageItems;
    ArrayList<UsageRecord> records = new ArrayList<UsageRecord>();
    boolean showRightArrow;
    boolean showLeftArrow;
    View.OnClickListener leftArrowListener;
    View.OnClickListener rightArrowListener;


    WifiDataTask(MauditActivity activity, AlertDialog dialog, boolean daily, View.OnClickListener leftArrowListener, View.OnClickListener rightArrowListener, boolean showLeftArrow, boolean showRightArrow) {
        super(activity, dialog, daily);
        listView = new ListView(activity);
        this.leftArrowListener = leftArrowListener;
        this.rightArrowListener = rightArrowListener;
        this.showLeftArrow = showLeftArrow;
        this.showRightArrow = showRightArrow;
    }

    protected Object loadUsage(Date... date) {
        DataUsageViewHelper.getLogger().debug("getting data to display time = "+ System.currentTimeMillis());
        // The pattern sets how fine the comparison is: yyMMdd matches the same day, yyMM the same
        // month. For a monthly request, any day of the current month formats to the same yyMM
        // number as now and refreshes the tracker, while a day in an earlier month does not.
        // Passing the long millis works because DateFormat.format(Object) accepts a Number as
        // milliseconds.
        SimpleDateFormat format = null;
        if ( this.daily )
            format = new SimpleDateFormat("yyMMdd", DateFormats.DEFAULT);
        else
            format = new SimpleDateFormat("yyMM", DateFormats.DEFAULT);

        // only update the tracker when the requested period is the current one
        if(Integer.parseInt(format.format(date[0]))==Integer.parseInt(format.format(System.currentTimeMillis())) )
            UsageTracker.getInstance().update(trackingType);
        // Items are fetched for date[0] whether or not the tracker was refreshed.
        usageItems = UsageDataManager.getInstance().getUsageItems(date[0], daily, UsageNetworkType.WIFI);
        return null;
    }

    @Override
    protected void showUsage() {
        // DisplayUtils.dpToPx gives the pixel size of 130 dp, which is taken off the display
        // height as in the other tasks.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() - DisplayUtils.dpToPx(activity, 130);


        if(usageItems.size()>0){

            // The helper takes the first item for the header and removes it from usageItems.
            listView = DataUsageViewHelper.createUsageListView(activity, usageItems, leftArrowListener, rightArrowListener, showLeftArrow, showRightArrow);



            LinearLayout toplevel = (LinearLayout) activity.findViewById(R.id.dataUsageToplevel);
            toplevel.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    height));

            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.tab1);
            linearLayout.removeAllViews();
            linearLayout.addView(listView);
            DataUsageViewHelper.getLogger().error("displayed data time = "+ System.currentTimeMillis());
        } else {
            // With no items a message replaces the list, and the layout's gravity is left as it
            // was.
            LinearLayout toplevel = (LinearLayout) activity.findViewById(R.id.dataUsageToplevel);
            toplevel.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    height));
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.tab1);
            linearLayout.removeAllViews();
            TextView text = new TextView(activity);
            text.setText("Sorry. Not Enough data to display.");
            linearLayout.addView(text);
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The array must be a Date[] at runtime or the cast throws, and an empty array makes
        // loadUsage throw on date[0].
        return loadUsage((Date[])objects);
    }

}
