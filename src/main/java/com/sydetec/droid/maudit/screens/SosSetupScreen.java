package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.sydetec.droid.util.ViewUtils;

/**
 * The SOS setup: whether the alarm and tracking are on, the way into the SOS contacts, and the
 * alarm options of the safety settings (ShakeSettingsLayout): how often the location is collected
 * and sent by SMS, and the distance moved that counts. A choice is saved at once.
 */
class SosSetupScreen extends PageScreen {
    private static final int[] COLLECTION_MINUTES = {5, 15, 30, 60};
    private static final int[] SMS_MINUTES = {15, 30, 60, 120};
    private static final int[] DISTANCE_METRES = {100, 500, 1000, 5000};

    SosSetupScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    @Override
    protected View createView(Activity a, Object arg, Boolean animate) {
        final MauditActivity activity = (MauditActivity) a;
        final ShakeSettingsLayout config = new ShakeSettingsLayout();
        setupTitleBar(activity);
        SettingsStore settings = SettingsStore.getInstance();
        View layout = ViewUtils.inflate(activity, config.getInfoLayout());
        ((TextView) layout.findViewById(config.getInfo1TextId()))
                .setText("SOS Alarm : " + (settings.isAlarmEnabled() ? "Enabled" : "Disabled"));
        ((TextView) layout.findViewById(config.getInfo2TextId()))
                .setText("Track : " + (settings.isTrackEnabled() ? "Enabled" : "Disabled"));
        layout.findViewById(config.getInfo3Id()).setVisibility(View.GONE);

        LinearLayout bottom = (LinearLayout) layout.findViewById(config.getInfoBottomViewId());
        bottom.setOrientation(LinearLayout.VERTICAL);
        View options = ViewUtils.inflate(activity, config.getConfigureWalkLayout());
        bind(activity, config, (Spinner) options.findViewById(config.getCollectionFreqSpinnerId()),
                "Collect location every %d minutes", COLLECTION_MINUTES, config.getCollectionFrequencyValue(), 0);
        bind(activity, config, (Spinner) options.findViewById(config.getSmsFreqSpinnerId()),
                "Send SMS every %d minutes", SMS_MINUTES, config.getSmsFrequencyValue(), 1);
        bind(activity, config, (Spinner) options.findViewById(config.getDistSpinnerId()),
                "Report after moving %d metres", DISTANCE_METRES, config.getDistanceValue(), 2);
        bottom.addView(options);

        ListView list = (ListView) ViewUtils.inflate(activity, config.getStandardListLayout());
        list.setAdapter(new MenuAdapter(activity, new MenuItem("#37B45A", "SOS CONTACTS", R.drawable.active_button)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScreenRouter.SosContacts.open(activity);
            }
        });
        bottom.addView(list);
        return layout;
    }

    /** Offers the values in the spinner with the current one selected; a new choice is stored (which: 0 collection, 1 SMS, 2 distance). */
    private void bind(Activity activity, final ShakeSettingsLayout config, Spinner spinner, String label,
                      final int[] values, int current, final int which) {
        String[] labels = new String[values.length];
        int selected = 0;
        for (int i = 0; i < values.length; i++) {
            labels[i] = String.format(label, values[i]);
            if (values[i] == current) selected = i;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, config.getLabelLayout(), labels);
        adapter.setDropDownViewResource(config.getDefaultLayoutId());
        spinner.setAdapter(adapter);
        spinner.setSelection(selected, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (which == 0) config.setCollectionFrequency(values[position]);
                else if (which == 1) config.setSmsFrequency(values[position]);
                else config.setDistance(values[position]);
                SettingsStore.getInstance().save();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
