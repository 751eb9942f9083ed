/*
 * Builds a TileGridBuilder grid from two TileGroups and reads back each TableRow by the tile ids
 * in its layout. The first group has two tiles, and its left tile carries a click listener. The
 * second group has a left tile and a null right one. The test checks the titles, text colour,
 * background colour, the hidden right tile and the click.
 */
package com.sydetec.droid.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.UiResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The grid has a row per group in list order, the left tile first; a group without a right tile
 * shows the left one alone; each tile has its title and colours and its click reaches its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TileGridBuilderTest {
    /**
     * Set only by the first group's left-tile listener.
     */
    private boolean clicked;

    /**
     * Every tile gets the same icon. The text colour is passed to setColumn and the background
     * colour to setRow, and the checks below read them back as the text colour and the view
     * background.
     */
    private static MenuTile tile(String title, int background, int text) {
        return new MenuTile().setIcon(R.drawable.antivirus).setTitle(title).setColumn(text).setRow(background);
    }

    @Test
    public void placesTilesByGroupAndSide() {
        UiConfigs.set(new UiResourceIds(), new IconListIds());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuTile antivirus = tile("Anti Virus", Color.BLUE, Color.WHITE);
        antivirus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
            }
        });
        TileGroup first = new TileGroup();
        first.setLeft(antivirus);
        first.setRight(tile("Anti Spam", Color.RED, Color.WHITE));
        TileGroup last = new TileGroup();
        last.setLeft(tile("Activate", Color.GREEN, Color.BLACK));
        // The right tile is explicitly null, which gives the one-tile row.
        last.setRight(null);

        // Two groups give two rows, with the first group's row at index 0.
        TableLayout grid = new TileGridBuilder<TileGroup>(activity, true).build(Arrays.asList(first, last));
        assertEquals(2, grid.getChildCount());
        TableRow row0 = (TableRow) grid.getChildAt(0);
        TableRow row1 = (TableRow) grid.getChildAt(1);
        assertEquals("Anti Virus", ((TextView) row0.findViewById(R.id.leftTileText)).getText().toString());
        assertEquals("Anti Spam", ((TextView) row0.findViewById(R.id.rightTileText)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) row0.findViewById(R.id.leftTileText)).getCurrentTextColor());
        // The background is read as a ColorDrawable whose colour is RED, the colour given to Anti
        // Spam.
        assertEquals(Color.RED, ((ColorDrawable) row0.findViewById(R.id.rightTile).getBackground()).getColor());
        assertEquals("Activate", ((TextView) row1.findViewById(R.id.leftTileText)).getText().toString());
        // The second row's right tile view is gone, not shown empty.
        assertEquals(View.GONE, row1.findViewById(R.id.rightTile).getVisibility());

        // The click goes to the left tile view, not to its text.
        row0.findViewById(R.id.leftTile).performClick();
        assertTrue(clicked);
    }
}
