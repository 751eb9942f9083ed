package com.sydetec.droid.common.config;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's branding, read from its resources by name so that each flavour brings its own: the
 * title (string {@code app_name}), the icon (drawable {@code ic_launcher}), the logo (drawable
 * {@code app_logo}) and the web portal address (string {@code web_url}). Each accessor is called
 * under several names by the screens; the string ones return the text, the others the resource id.
 */
public enum ScreenSection {
    Title("string", "app_name"),
    Icon("drawable", "ic_launcher"),
    Logo("drawable", "app_logo"),
    WebUrl("string", "web_url");

    private final String type;
    private final String resName;

    ScreenSection(String type, String name) {
        this.type = type;
        this.resName = name;
    }

    /** The id of this section's resource in the app's package. */
    public int getResId(Context context) {
        int id = context.getResources().getIdentifier(resName, type, context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(type + "/" + resName + " (branding " + name() + ")");
        }
        return id;
    }

    public int getResourceId(Context context) {
        return getResId(context);
    }

    public int get(Context context) {
        return getResId(context);
    }

    public int resolveImage(Context context) {
        return getResId(context);
    }

    /** The text of this section's string resource. */
    public String getText(Context context) {
        return context.getString(getResId(context));
    }

    public String getString(Context context) {
        return getText(context);
    }

    public String resolveText(Context context) {
        return getText(context);
    }

    public String getUrl(Context context) {
        return getText(context);
    }

    public String resolve(Context context) {
        return getText(context);
    }

    public String valueFor(Context context) {
        return getText(context);
    }
}
