/*
 * Builds the enterprise control info view: two summary lines, then either a menu list or a set of
 * tiles, chosen by the device's tile layout flag. Clicks on list rows and on tiles both come back
 * to this screen's app-blocking and safe-browsing toggles, which come from ParentalControlPage.
 * createView is the entry point and casts its arguments for buildInfoView.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;

import java.util.List;

class EnterpriseControlScreen extends ParentalControlPage{
    EnterpriseControlScreen(Screen<MauditActivity> builder, String title, Callback<TrackingContext> then){
        super(builder,title,then);
    }

    @Override
    public View buildInfoView(final MauditActivity ctx, Void flags, Boolean animate) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View infoView = inflater.inflate(R.layout.info_layout, null);
        LinearLayout enterpriseCtr = (LinearLayout)infoView.findViewById(R.id.infoBottomView);
        TextView info1Text = (TextView)infoView.findViewById(R.id.info1Text);
        TextView info2Text = (TextView)infoView.findViewById(R.id.info2Text);
        // A count of 2 or more is reduced by 2 before display, so 5 shows as 3 and 2 shows as 0,
        // while 0 and 1 are shown as they are.
        int blockedApps = HealSummary.getInstance().getAppsBlockedCount();
        if ( blockedApps >= 2 ){
            blockedApps -= 2;
        }
        info1Text.setText(blockedApps+JoinUtils.pluralize(blockedApps," App")+" Blocked");
        info2Text.setText("Safe Browsing Enabled.");
        Typeface tf = Fonts.getTypeface(ctx);
        info1Text.setTypeface(tf);
        info2Text.setTypeface(tf);
        // Only two info lines are used here, so the third row is set to GONE and takes no space in
        // the layout.
        infoView.findViewById(R.id.info3).setVisibility(View.GONE);
        MenuItem enterprise = new MenuItem("#37B45A","ENTERPRISE CONTROL ENABLED",-1,true,true);
        MenuItem apps       = new MenuItem("#A341A9", "APP BLOCKING",-1);
        MenuItem browsing   = new MenuItem("#FF0000","SAFE BROWSING",R.drawable.active_button);
        MenuAdapter adapter = new MenuAdapter(ctx,enterprise,apps,browsing);
        LayoutInflater myInflater = ctx.getLayoutInflater();
        ListView listView = (ListView) myInflater.inflate(R.layout.standard_list_view, null);
        // The list is always inflated and given its adapter and listener below, but it is added to
        // the container only when tiles are off; in tile mode it stays detached.
        if( !DeviceFlags.useTileLayout()){
            enterpriseCtr.addView(listView);
        }
        else{
            // Tile ids 2 and 3 are the action ids that EnterpriseActionClickListener switches on;
            // the header tile has a null listener, so tapping it does nothing.
            List<SectionItem>items = ListUtils.asList(
                new SectionItem("ENTERPRISE CONTROL ENABLED",null),
                new SectionItem("APP BLOCKING",new EnterpriseActionClickListener(ctx,this,2)),
                new SectionItem("SAFE BROWSING",new EnterpriseActionClickListener(ctx,this,3))
            );
            LavaTilesBuilder tiles = new LavaTilesBuilder(ctx);
            enterpriseCtr.addView(tiles.buildScreen(items));
        }
        listView.setOnItemClickListener(new EnterpriseItemClickListener(ctx,this));
        listView.setAdapter(adapter);
        applyCommonSetup(ctx);
        return infoView;
    }

    @Override
    public View createView(Activity ctx, Object flags, Boolean animate) {
        return buildInfoView((MauditActivity)ctx,(Void)flags,animate);
    }
}
