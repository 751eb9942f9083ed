package com.sydetec.droid.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.droid.common.config.UiConfig;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.model.MenuItem;

import java.util.Arrays;
import java.util.List;

/**
 * Shows MenuItems as the UiConfig's navigation rows: the colour strip on the left, the label, and
 * on the right the item's icon or, for a check item, a check box showing its state. The box only
 * shows the state; taps go to the list's item click listener.
 */
public class MenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuItem> items;

    public MenuAdapter(Context context, MenuItem... items) {
        this(context, Arrays.asList(items));
    }

    public MenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UiConfig ids = UiConfigs.get();
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(ids.getNavListItemLayout(), parent, false);
        MenuItem item = items.get(position);
        row.findViewById(ids.getNavLeftBorderId()).setBackgroundColor(Color.parseColor(item.getColor()));
        ((TextView) row.findViewById(ids.getNavTextId())).setText(item.getLabel());

        ImageView icon = (ImageView) row.findViewById(ids.getNavRightIconId());
        if (item.getIcon() == -1 || item.isShowCheck()) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(item.getIcon());
            icon.setVisibility(View.VISIBLE);
        }
        CheckBox check = (CheckBox) row.findViewById(ids.getNavRightCheckboxId());
        check.setVisibility(item.isShowCheck() ? View.VISIBLE : View.GONE);
        check.setChecked(item.isChecked());
        check.setClickable(false);
        check.setFocusable(false);
        return row;
    }
}
