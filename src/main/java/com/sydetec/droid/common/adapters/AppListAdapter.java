package com.sydetec.droid.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.droid.common.config.IconListConfig;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.views.ListViews;

import java.util.List;

/**
 * Shows AppItems as icon-list rows (the registered IconListConfig's layout): the heading, the
 * text (hidden when there is none), the icon on the left and the action icon on the right, each
 * hidden when the item has none. A tap on the action icon goes to the item's action listener.
 */
public class AppListAdapter extends BaseAdapter {
    private final List<AppItem> items;
    private boolean enabled = true;

    public AppListAdapter(List<AppItem> items) {
        this.items = items;
    }

    /** A list view for these rows. */
    public static ListView createListView(Context context) {
        return ListViews.create(context);
    }

    public static ListView create(Context context) {
        return ListViews.create(context);
    }

    /** Whether the rows take taps (and so reach the list's item click listener). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return enabled;
    }

    @Override
    public boolean isEnabled(int position) {
        return enabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconListConfig ids = UiConfigs.getIconList();
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(ids.getLayout(), parent, false);
        AppItem item = items.get(position);
        ((TextView) row.findViewById(ids.getHeadingId())).setText(item.getHeading());
        TextView text = (TextView) row.findViewById(ids.getTextId());
        text.setText(item.getText());
        text.setVisibility(item.getText() == null || item.getText().isEmpty() ? View.GONE : View.VISIBLE);

        View left = row.findViewById(ids.getLeftIconContainerId());
        ((ImageView) row.findViewById(ids.getLeftIconId())).setImageDrawable(item.getIcon());
        left.setVisibility(item.getIcon() == null ? View.GONE : View.VISIBLE);

        View right = row.findViewById(ids.getRightIconContainerId());
        ((ImageView) row.findViewById(ids.getRightIconId())).setImageDrawable(item.getActionIcon());
        right.setVisibility(item.getActionIcon() == null ? View.GONE : View.VISIBLE);
        right.setOnClickListener(item.getActionListener());
        right.setClickable(item.getActionListener() != null);
        return row;
    }
}
