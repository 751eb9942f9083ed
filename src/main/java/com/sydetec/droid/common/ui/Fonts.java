package com.sydetec.droid.common.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.sydetec.droid.common.config.UiConfigs;

/**
 * The app font: loaded once from the asset path that the UiConfig in force names.
 */
public final class Fonts {

    private static Typeface typeface;

    private Fonts() {
    }

    public static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    UiConfigs.get().getFontPath());
        }
        return typeface;
    }
}
