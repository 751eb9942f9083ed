/*
 * Builds the SOS setup page from the layouts and ids that ShakeSettingsLayout supplies. The page
 * is an info header, followed by a vertical stack: the shake seek bar, the power-button hint,
 * three option spinners and a one-row menu into the SOS contacts. Every control writes its change
 * straight into SettingsStore, saves it and then calls SosService.update, so the service picks up
 * the new value without a separate apply step. Once the view is built, the screen asks for the SMS
 * and location permissions if any of them is missing.
 */
package com.sydetec.droid.maudit.screens;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.layouts.ShakeSettingsLayout;
import com.sydetec.droid.safety.SosService;
import com.sydetec.droid.util.ViewUtils;

/**
 * The SOS setup: whether the alarm and tracking are on, the way into the SOS contacts, and the
 * options of the safety settings (ShakeSettingsLayout): the shake sensitivity and the power-button
 * presses that raise the alarm, how often the location is collected and sent by SMS, and the
 * distance moved that counts. A choice is saved at once and SosService follows it.
 */
class SosSetupScreen extends PageScreen {
    /**
     * Each array lists its spinner's choices in order, so a spinner position is an index into the
     * array that bind received.
     */
    private static final int[] COLLECTION_MINUTES = {5, 15, 30, 60};
    private static final int[] SMS_MINUTES = {15, 30, 60, 120};
    private static final int[] DISTANCE_METRES = {100, 500, 1000, 5000};
    /**
     * Request code sent with the one permission request that askForPermissions makes.
     */
    private static final int PERMISSION_REQUEST = 23;

    SosSetupScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    @Override
    protected View createView(Activity a, Object arg, Boolean animate) {
        // The cast throws ClassCastException unless the host is a MauditActivity.
        final MauditActivity activity = (MauditActivity) a;
        final ShakeSettingsLayout config = new ShakeSettingsLayout();
        setupTitleBar(activity);
        SettingsStore settings = SettingsStore.getInstance();
        View layout = ViewUtils.inflate(activity, config.getInfoLayout());
        ((TextView) layout.findViewById(config.getInfo1TextId()))
                .setText("SOS Alarm : " + (settings.isAlarmEnabled() ? "Enabled" : "Disabled"));
        ((TextView) layout.findViewById(config.getInfo2TextId()))
                .setText("Track : " + (settings.isTrackEnabled() ? "Enabled" : "Disabled"));
        // Only the alarm and track status lines are kept; the third info line is hidden.
        layout.findViewById(config.getInfo3Id()).setVisibility(View.GONE);

        LinearLayout bottom = (LinearLayout) layout.findViewById(config.getInfoBottomViewId());
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.addView(shakeView(activity, config));
        // The hint is built from SosService constants, and the window is converted to whole
        // seconds by integer division, so 2500 ms would read as 2 seconds.
        View power = ViewUtils.inflate(activity, config.getPowerButtonLayout());
        ((TextView) power.findViewById(config.getPowerButtonTextId())).setText("Or press the power button "
                + SosService.POWER_PRESSES + " times within " + SosService.POWER_WINDOW_MS / 1000 + " seconds to send the alarm.");
        bottom.addView(power);
        View options = ViewUtils.inflate(activity, config.getConfigureWalkLayout());
        // The current value comes from config. If it is not in the array, bind selects the first
        // entry.
        bind(activity, config, (Spinner) options.findViewById(config.getCollectionFreqSpinnerId()),
                "Collect location every %d minutes", COLLECTION_MINUTES, config.getCollectionFrequencyValue(), 0);
        bind(activity, config, (Spinner) options.findViewById(config.getSmsFreqSpinnerId()),
                "Send SMS every %d minutes", SMS_MINUTES, config.getSmsFrequencyValue(), 1);
        bind(activity, config, (Spinner) options.findViewById(config.getDistSpinnerId()),
                "Report after moving %d metres", DISTANCE_METRES, config.getDistanceValue(), 2);
        bottom.addView(options);

        ListView list = (ListView) ViewUtils.inflate(activity, config.getStandardListLayout());
        // The menu has one row, so the click handler ignores the position and always opens the
        // contacts screen.
        list.setAdapter(new MenuAdapter(activity, new MenuItem("#37B45A", "SOS CONTACTS", R.drawable.active_button)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScreenRouter.SosContacts.open(activity);
            }
        });
        bottom.addView(list);
        // This is checked every time the view is built, and the user is asked again while any
        // permission is still missing.
        askForPermissions(activity);
        return layout;
    }

    /** The alarm's shake: its sensitivity, on a seek bar from low to high, is saved at once. */
    private View shakeView(final MauditActivity activity, ShakeSettingsLayout config) {
        View shake = ViewUtils.inflate(activity, config.getShakeLayout());
        final TextView value = (TextView) shake.findViewById(config.getShakeValueId());
        SeekBar bar = (SeekBar) shake.findViewById(config.getShakeSeekBarId());
        // The bar ranges from 0 to MAX_SENSITIVITY, and the stored sensitivity is taken as the
        // starting progress.
        bar.setMax(SosService.MAX_SENSITIVITY);
        bar.setProgress(SettingsStore.getInstance().getShakeSensitivity());
        value.setText(shakeLabel(bar.getProgress()));
        // The listener is attached after setProgress, so setting the starting value neither saves
        // it nor updates the service.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every progress step, including each step of a drag, so every step
                // is saved and sent to SosService at once.
                SettingsStore.getInstance().setShakeSensitivity(progress);
                SettingsStore.getInstance().save();
                value.setText(shakeLabel(progress));
                SosService.update(activity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return shake;
    }

    private static String shakeLabel(int sensitivity) {
        return "Shake to send the alarm. Sensitivity: " + sensitivity + " of " + SosService.MAX_SENSITIVITY;
    }

    /** The alarm and the tracking send SMS with the device's location: Android asks the user for both. */
    private static void askForPermissions(Activity activity) {
        String[] needed = {Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // One request covers all three permissions. The return stops the loop after the first
        // missing one, so the request is made only once.
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, needed, PERMISSION_REQUEST);
                return;
            }
        }
    }

    /** Offers the values in the spinner with the current one selected; a new choice is stored (which: 0 collection, 1 SMS, 2 distance). */
    private void bind(final Activity activity, final ShakeSettingsLayout config, Spinner spinner, String label,
                      final int[] values, int current, final int which) {
        String[] labels = new String[values.length];
        int selected = 0;
        for (int i = 0; i < values.length; i++) {
            // For example, with the label "Send SMS every %d minutes" and the value 30, the entry
            // reads "Send SMS every 30 minutes".
            labels[i] = String.format(label, values[i]);
            // If the same value appears more than once, the last match wins. If none matches (say
            // the current value is 20 for {5, 15, 30, 60}), selected stays 0 and "5 minutes" is
            // shown, although 20 stays stored until the user picks an entry.
            if (values[i] == current) selected = i;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, config.getLabelLayout(), labels);
        adapter.setDropDownViewResource(config.getDefaultLayoutId());
        spinner.setAdapter(adapter);
        // The listener is still unset when this runs, so this call is not passed to it. The false
        // argument skips the selection animation.
        spinner.setSelection(selected, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into the same array the labels came from. A which of 0 or 1
                // picks the collection or SMS setter, and any other value goes to the distance
                // setter.
                if (which == 0) config.setCollectionFrequency(values[position]);
                else if (which == 1) config.setSmsFrequency(values[position]);
                else config.setDistance(values[position]);
                // The store is saved and the service updated after each choice, the same as for
                // the shake bar.
                SettingsStore.getInstance().save();
                SosService.update(activity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
