/*
 * Builds a screen of two-column coloured tiles from a list of section items, and can later enable
 * or disable all of those tiles. buildScreen inflates one table row per pair of items and binds
 * each item's text and click listener into the left or right tile. It then inserts the table as
 * the first child of an inflated screen layout. setRowsEnabled depends on that placement, because
 * it reads child 0 of the screen as the table.
 */
package com.sydetec.droid.maudit.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;

import java.util.List;

public class LavaTilesBuilder {
	
	/**
	 * The two colours swap sides from one row to the next, so the tiles form a checkerboard.
	 */
	private String[] colors = {
			"#572B7A", "#ED1556"
	};
	
	private final MauditActivity activity;
	
	public LavaTilesBuilder(MauditActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Expects a screen built by buildScreen; each row child is cast to LinearLayout, as the tile
	 * divs are in bindRow.
	 */
	public static void setRowsEnabled(RelativeLayout screen, boolean enabled) {
		TableLayout tableLayout = (TableLayout)screen.getChildAt(0);
		final int rows = tableLayout.getChildCount();
		for( int i = 0; i < rows; i++ ) {
			TableRow row = (TableRow)tableLayout.getChildAt(i);
			final int cols = row.getChildCount();
			for( int j = 0; j < cols; j++ ) {
				((LinearLayout)row.getChildAt(j)).setEnabled(enabled);
			}
		}
	}
	
	/**
	 * i is the item's index in the whole list, not its position in the row; its parity alone picks
	 * the tile.
	 */
	private void bindRow(SectionItem item, TableRow row, int i) {
		LinearLayout div; TextView txt;
		// even indices fill the left tile, odd indices the right one
		if( (i+1)%2 != 0 ) {
			div = (LinearLayout)row.findViewById(R.id.lava_div1);
			txt = (TextView)row.findViewById(R.id.lava_text1);
		}
		else {
			div = (LinearLayout)row.findViewById(R.id.lava_div2);
			txt = (TextView)row.findViewById(R.id.lava_text2);
		}
		txt.setText(item.getText());
		div.setOnClickListener(item.clickListener);
	}
	
	public RelativeLayout buildScreen(List<SectionItem> items) {
		
		TableLayout tableLayout = (TableLayout)ViewUtils.inflate(activity, R.layout.table_layout);
		
		// two items per row with alternating colours; the right tile is hidden for an odd count
		boolean evenOdd = true;
		int count = items.size();
		// i moves forward twice per pass, once in the body and once in the loop header. With three
		// items, pass one binds items 0 and 1, pass two binds item 2 and hides the right tile, and
		// i then reaches 4, which ends the loop.
		for( int i = 0; i < count; i++ ) {
			TableRow row = (TableRow)ViewUtils.inflate(activity, R.layout.lava_tiles_row);
			if ( evenOdd ) {
				row.findViewById(R.id.lava_div1).setBackgroundColor(Color.parseColor(colors[0]));
				row.findViewById(R.id.lava_div2).setBackgroundColor(Color.parseColor(colors[1]));
			}
			else {
				row.findViewById(R.id.lava_div1).setBackgroundColor(Color.parseColor(colors[1]));
				row.findViewById(R.id.lava_div2).setBackgroundColor(Color.parseColor(colors[0]));
			}
			SectionItem firstItem = items.get(i);
			bindRow(firstItem, row, i);
			evenOdd = !evenOdd;
			i++;
			if ( i >= count )
				row.findViewById(R.id.lava_div2).setVisibility(View.GONE);
			else {
				SectionItem secondItem = items.get(i);
				bindRow(secondItem, row, i);
			}
			tableLayout.addView(row);
		}
		
		// Needs at least one item, because the last row is read here so it can get a 10 dp bottom
		// margin.
		TableRow lastRow = (TableRow)tableLayout.getChildAt(tableLayout.getChildCount()-1);
		TableLayout.LayoutParams params = (TableLayout.LayoutParams)lastRow.getLayoutParams(); 
		params.bottomMargin = DisplayUtils.dpToPx(activity,10);
		lastRow.setLayoutParams(params);
		tableLayout.setLayoutParams(new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, 
			RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout lavaScreen = (RelativeLayout)ViewUtils.inflate(activity, R.layout.lava_screen);	
		// Index 0 puts the table behind any views already in the screen layout, and it is the
		// child that setRowsEnabled reads.
		lavaScreen.addView(tableLayout, 0);
		
		return lavaScreen;
	}

	/** The same as buildScreen. */
	public RelativeLayout build(List<SectionItem> items) {
		return buildScreen(items);
	}
	
}
