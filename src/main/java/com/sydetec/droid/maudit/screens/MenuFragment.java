/*
 * Builds the right-hand drawer's menu list for the insurance screen and wires it to the content
 * container that the selections fill. RenderInsuranceTask creates it with that container and
 * places it in the right drawer. When Android re-creates it through the no-argument constructor,
 * onCreateView looks the container up in the activity instead.
 */
package com.sydetec.droid.maudit.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.views.ListViews;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

import java.util.Arrays;

public class MenuFragment extends Fragment {
    MauditActivity activity;
    private LinearLayout container;
    /** Android re-creates the fragment with this; the content container is then found in the activity. */
    public MenuFragment() {
    }
    MenuFragment(LinearLayout container){
        this.container = container;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The activity field is package-visible; DrawerMenuAdapter reads it to convert its padding
        // to pixels.
        activity = (MauditActivity)this.getActivity();
        if (this.container == null) this.container = (LinearLayout) activity.findViewById(R.id.container);
        // re-created before the insurance screen is shown again: that screen brings a new menu
        if (this.container == null) return null;
        ListView lv = ListViews.create(activity);
        lv.setDividerHeight(0);
        lv.setBackgroundColor(Color.WHITE);
        lv.addHeaderView(ViewUtils.inflate(activity, R.layout.redd_right_drawer));
        // The header added above takes list position 0, so these five labels are positions 1 to 5
        // in DrawerItemClickListener's switch.
        DrawerMenuAdapter drawerListAdapter = new DrawerMenuAdapter(this, activity, Arrays.asList("My Profile","My Policy","My Cerificate","Claim Process","About Us"));
        lv.setAdapter(drawerListAdapter);
        DrawerItemClickListener clickListener = new DrawerItemClickListener(activity, this.container);
        lv.setOnItemClickListener(clickListener);
        // show the profile entry by default
        clickListener.onItemClick(null, new View(activity), 1, 0);
        return lv;
    }
    
}
