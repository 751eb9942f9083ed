package com.sydetec.droid.common.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydetec.droid.common.config.UiConfig;
import com.sydetec.droid.common.config.UiConfigs;

import java.util.List;

/**
 * Builds the home grid on the UiConfig's table and tile-row layouts: one row per TileGroup, in
 * list order, its left tile in the first column and its right tile in the second. Each tile shows
 * its icon, title and colours and passes clicks to its listener.
 */
public class TileGridBuilder<T extends TileGroup> {
    private final Activity activity;
    private final boolean stretch;

    /** @param stretch whether the tiles share out the grid's whole width and height */
    public TileGridBuilder(Activity activity, boolean stretch) {
        this.activity = activity;
        this.stretch = stretch;
    }

    public TableLayout build(List<T> groups) {
        UiConfig ids = UiConfigs.get();
        TableLayout table = (TableLayout) activity.getLayoutInflater().inflate(ids.getTableLayout(), null);
        table.setStretchAllColumns(stretch);
        for (T group : groups) {
            TableRow row = (TableRow) activity.getLayoutInflater().inflate(ids.getTileRowLayout(), table, false);
            bind(row.findViewById(ids.getLeftTileId()), (ImageView) row.findViewById(ids.getLeftTileImageId()),
                    (TextView) row.findViewById(ids.getLeftTileTextId()), group.getLeft());
            bind(row.findViewById(ids.getRightTileId()), (ImageView) row.findViewById(ids.getRightTileImageId()),
                    (TextView) row.findViewById(ids.getRightTileTextId()), group.getRight());
            if (stretch) {
                row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            table.addView(row);
        }
        return table;
    }

    private static void bind(View tileView, ImageView image, TextView text, MenuTile tile) {
        if (tile == null) {
            tileView.setVisibility(View.GONE);
            return;
        }
        tileView.setBackgroundColor(tile.getBackgroundColor());
        if (tile.getIcon() == -1) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageResource(tile.getIcon());
        }
        text.setText(tile.getTitle());
        text.setTextColor(tile.getTextColor());
        tileView.setOnClickListener(tile.getOnClickListener());
    }
}
