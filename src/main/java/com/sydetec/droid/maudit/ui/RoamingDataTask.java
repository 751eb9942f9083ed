/*
 * Loads per-app roaming usage for one day or one month and shows it in the tab3 layout of the data
 * usage screen. doInBackground passes its Date array to loadUsage, which updates UsageTracker and
 * stores the fetched items in usageItems. showUsage depends on that field being set, so it has to
 * run after loadUsage. The arrow flags and listeners go unchanged to DataUsageViewHelper.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.data.usage.UsageRecord;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.data.UsageDataManager;
import com.sydetec.droid.maudit.storage.UsageNetworkType;
import com.sydetec.droid.maudit.usage.UsageTracker;
import com.sydetec.droid.util.AppContextHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class RoamingDataTask extends UsageTaskBase {

    ArrayList<UsageRecord> records = new ArrayList<UsageRecord>();
    ListView listView = null;
    List<AppItem> usageItems;
    boolean showRightArrow;
    boolean showLeftArrow;
    View.OnClickListener leftArrowListener;
    View.OnClickListener rightArrowListener;


    RoamingDataTask(MauditActivity activity, AlertDialog dialog, boolean daily, View.OnClickListener leftArrowListener, View.OnClickListener rightArrowListener, boolean showLeftArrow, boolean showRightArrow) {
        super(activity, dialog, daily);
        listView = new ListView(activity);
        this.leftArrowListener = leftArrowListener;
        this.rightArrowListener = rightArrowListener;
        this.showLeftArrow = showLeftArrow;
        this.showRightArrow = showRightArrow;
    }

    /**
     * Reads only the first date, so an empty array throws. The tracker is refreshed on each call
     * whatever period is requested, and only then are the ROAMING items fetched.
     */
    protected Object loadUsage(Date... date) {
        UsageTracker.getInstance().update(trackingType);
        usageItems = UsageDataManager.getInstance().getUsageItems(date[0], daily, UsageNetworkType.ROAMING);
        return null;
    }

    @Override
    protected void showUsage() {
        // 130 dp in pixels, rounded to nearest: at density 1.5, 130 * 1.5 + 0.5 = 195.5 truncates
        // to 195, so a display 1280 px high leaves 1085 px for the usage area.
        float px = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        int height = activity.getWindowManager()
                               .getDefaultDisplay()
                               .getHeight() - (int)(130 * px + 0.5f);
        if(usageItems.size()>0){
            // The helper removes the header item from usageItems itself, leaving the field with
            // only the rows shown below the header.
            listView = DataUsageViewHelper.createUsageListView(activity, usageItems, leftArrowListener, rightArrowListener, showLeftArrow, showRightArrow);
            LinearLayout toplevel = (LinearLayout) activity.findViewById(R.id.dataUsageToplevel);
            toplevel.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    height));

            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.tab3);
            linearLayout.removeAllViews();
            linearLayout.addView(listView);

        } else {
            // When nothing was loaded, the area still gets the computed height and a centred
            // message takes the list's place.
            LinearLayout toplevel = (LinearLayout) activity.findViewById(R.id.dataUsageToplevel);
            toplevel.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    height));

            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.tab3);
            linearLayout.removeAllViews();
            TextView text = new TextView(activity);
            text.setText("Sorry. Not Enough data to dislpay");
            linearLayout.addView(text);
            linearLayout.setGravity(Gravity.CENTER);

        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds only if the array's runtime type is Date[]; an Object[] of dates throws
        // ClassCastException.
        return loadUsage((Date[])objects);
    }

}
