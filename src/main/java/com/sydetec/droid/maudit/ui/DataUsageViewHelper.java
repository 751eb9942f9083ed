/*
 * Builds the list view for one page of per-app data usage. The first item becomes a header showing
 * its heading, its text and left and right arrows, and the remaining items become rows of an
 * AppListAdapter. The Wi-Fi, mobile and roaming usage tasks call it once their items are loaded.
 */
package com.sydetec.droid.maudit.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.util.ViewUtils;

import java.util.List;

import org.apache.log4j.Logger;

public class DataUsageViewHelper {

    /**
     * Log4j logger named after this class; WifiDataTask also writes its timing messages through
     * it.
     */
    static Logger getLogger() {
        return Logger.getLogger("DataUsageViewHelper");
    }

    /**
     * The list needs at least one item, since get(0) on an empty list throws; the callers check
     * size() first. The caller's list loses its first item here, so a list of one item gives a
     * header with no rows.
     */
    protected static ListView createUsageListView(final Context context, List<AppItem> usageItems, View.OnClickListener leftArrowListener, View.OnClickListener rightArrowListener, boolean showLeftArrow, boolean showRightArrow){
        ListView listView = null;
        AppItem header = usageItems.get(0);
        View view;
        view = ViewUtils.inflate(context, R.layout.data_usage_header_view);
        TextView headingDate = (TextView) view.findViewById(R.id.data_usage_heading);
        headingDate.setText(header.getHeading());

        TextView text = (TextView) view.findViewById(R.id.data_usage_text);
        text.setText(header.getText());

        // the first item only fills the header
        usageItems.remove(0);

        if(showRightArrow){
            ImageView rightArrow = (ImageView) view.findViewById(R.id.data_usage_rightArrow);
            rightArrow.setOnClickListener(rightArrowListener);
        }
        else{
            // A hidden arrow is made INVISIBLE, which keeps its space in the header, and it gets
            // no listener.
            ImageView rightArrow = (ImageView) view.findViewById(R.id.data_usage_rightArrow);
            rightArrow.setVisibility(View.INVISIBLE);
        }

        if(showLeftArrow){
            ImageView leftArrow = (ImageView) view.findViewById(R.id.data_usage_leftArrow);
            leftArrow.setOnClickListener(leftArrowListener);
        }
        else{
            ImageView leftArrow = (ImageView) view.findViewById(R.id.data_usage_leftArrow);
            leftArrow.setVisibility(View.INVISIBLE);
        }
        listView = AppListAdapter.createListView(context);

        if(DeviceFlags.useWhiteBackground())
            listView.setBackgroundColor(Color.WHITE);

        // The header is added before setAdapter, the order older Android releases require for
        // addHeaderView.
        listView.addHeaderView(view);
        listView.setAdapter(new AppListAdapter(usageItems));
        return listView;
    }
}
