/*
 * Styles the drawer menu rows. Each row that ListAdapterBase builds is recoloured, set to 18 dp
 * text and padded after the base call. The base view must be a TextView, because it is cast to
 * one.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.droid.common.list.adapter.ListAdapterBase;
import com.sydetec.droid.util.DisplayUtils;

import java.util.List;

class DrawerMenuAdapter extends ListAdapterBase{
    DrawerMenuAdapter(MenuFragment owner, Activity activity, List<String> items) {
        super(activity, items);
        this.owner=owner;
    }
    final MenuFragment owner;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rslt = super.getView(position, convertView, parent);
        TextView tv = (TextView)rslt;
        tv.setTextColor(Color.parseColor("#C9252C"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Ten dp is converted to pixels for this display through DisplayUtils and then used as the
        // padding on all four sides.
        int drawer_bottom_padding = DisplayUtils.dpToPx(owner.activity, 10);
        tv.setPadding(drawer_bottom_padding, drawer_bottom_padding, drawer_bottom_padding, drawer_bottom_padding);
        return rslt;
    }
}
