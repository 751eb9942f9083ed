package com.sydetec.droid.maudit.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.droid.util.Preferences;

/**
 * A note at the top of a page that explains the page until the user dismisses it; the dismissal
 * is stored (MobileHeal/banner.NAME), so the note does not come back.
 */
public enum InfoBanner {
    ParentalControl("Parental Control blocks the apps and websites you choose on this device. "
            + "Its settings can only be changed with your parental control password.");

    private static final String SCOPE = "MobileHeal";
    private final String text;

    InfoBanner(String text) {
        this.text = text;
    }

    public boolean isDismissed(Context context) {
        return Preferences.getInstance().getBoolean(SCOPE, key(), false);
    }

    /** Puts the note, with its DISMISS button, into the container. */
    public void show(final ViewGroup container) {
        Context context = container.getContext();
        final LinearLayout banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.parseColor("#FFF3C4"));
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.BLACK);
        message.setPadding(16, 16, 16, 8);
        banner.addView(message);
        Button dismiss = new Button(context);
        dismiss.setText("DISMISS");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.getInstance().putBoolean(SCOPE, key(), true);
                container.removeView(banner);
            }
        });
        banner.addView(dismiss);
        container.addView(banner);
    }

    private String key() {
        return "banner." + name();
    }
}
