package com.sydetec.droid.maudit.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.droid.components.base.SpinnerItemConfig;
import com.sydetec.droid.model.map.MapLayer;
import com.sydetec.droid.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The layer menu of the SOS map's title bar. Its first rows are the layers, each with its icon,
 * label and a check while it is shown; picking one toggles it. The spinner rests on row 5, a title
 * row ("Layers") that the closed spinner shows; the rows between the layers and it are empty.
 */
public class SosSpinnerAdapter extends BaseAdapter {
    /** The row the spinner rests on. */
    private static final int RESTING = 5;
    private final List<MapLayer> layers;
    private final Context context;
    private final SpinnerItemConfig config = new TextAndCheckSpinnerConfig();

    public SosSpinnerAdapter(ArrayList<MapLayer> layers, Context context) {
        this.layers = layers;
        this.context = context;
    }

    /** Toggles the layer at the position (other rows toggle nothing); returns the categories shown. */
    public Set<Integer> toggle(int position) {
        if (position < layers.size()) {
            layers.get(position).toggle();
            notifyDataSetChanged();
        }
        return getCategories(getCount());
    }

    /** The categories of the shown layers among the rows before the position. */
    public Set<Integer> getCategories(int position) {
        Set<Integer> shown = new LinkedHashSet<Integer>();
        for (int i = 0; i < Math.min(position, layers.size()); i++)
            if (layers.get(i).isShown()) shown.add(layers.get(i).getCategory());
        return shown;
    }

    @Override
    public int getCount() {
        return Math.max(layers.size(), RESTING) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < layers.size() ? layers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The closed spinner: the title on the resting row, else the layer picked. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position);
    }

    /** The open menu: the layers; the other rows take no room. */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position < layers.size()) return row(position);
        View empty = new View(context);
        empty.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        return empty;
    }

    private View row(int position) {
        View row = ViewUtils.inflate(context, config.getLayoutId());
        ImageView icon = (ImageView) row.findViewById(config.getIconId());
        TextView text = (TextView) row.findViewById(config.getTextId());
        CheckBox check = (CheckBox) row.findViewById(config.getCheckId());
        check.setClickable(false);
        check.setFocusable(false);
        if (position < layers.size()) {
            MapLayer layer = layers.get(position);
            icon.setImageResource(layer.getIcon());
            text.setText(layer.getLabel());
            check.setChecked(layer.isShown());
        } else {
            icon.setVisibility(View.GONE);
            text.setText("Layers");
            check.setVisibility(View.GONE);
        }
        return row;
    }
}
