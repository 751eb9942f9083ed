package com.sydetec.droid.common.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One row of an icon list (see AppListAdapter): a heading, an optional text, an optional icon on
 * the left and an optional action icon on the right whose clicks go to the action listener. A row
 * may carry a payload (the threat, package or record it stands for).
 */
public class AppItem {
    private final String heading;
    private final String text;
    private final Drawable icon;
    private final Drawable actionIcon;
    private Object payload;
    private View.OnClickListener actionListener;

    /** A row whose icons are drawable resources; -1 stands for no icon. */
    public AppItem(Context context, String heading, String text, int iconRes, int actionIconRes) {
        this.heading = heading;
        this.text = text;
        this.icon = drawable(context, iconRes);
        this.actionIcon = drawable(context, actionIconRes);
    }

    /** A row with an icon already loaded (or null), carrying the given payload. */
    public AppItem(String heading, String text, Drawable icon, Object payload) {
        this.heading = heading;
        this.text = text;
        this.icon = icon;
        this.actionIcon = null;
        this.payload = payload;
    }

    @SuppressWarnings("deprecation")
    private static Drawable drawable(Context context, int res) {
        return res == -1 ? null : context.getResources().getDrawable(res);
    }

    public String getHeading() {
        return heading;
    }

    public String getName() {
        return heading;
    }

    /** The heading; app rows show the app's name there. */
    public String getPackageName() {
        return heading;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return text;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getActionIcon() {
        return actionIcon;
    }

    public Object getPayload() {
        return payload;
    }

    public Object getTag() {
        return payload;
    }

    public Object getThreatInfo() {
        return payload;
    }

    public void setThreatInfo(Object threatInfo) {
        this.payload = threatInfo;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }
}
