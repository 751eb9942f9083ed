/*
 * Backs an ActivityClickListener settings screen with this app's layouts and view ids. It also
 * handles three numeric settings, collection frequency, SMS frequency and distance, each read and
 * written through the SettingsStore singleton. The resource getters cover the info, power button,
 * shake sensitivity, walk configuration, spinner and label views. Each setter pairs with a value
 * getter that reads back through the same SettingsStore instance.
 */
package com.sydetec.droid.maudit.layouts;

import android.content.Context;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.safety.ActivityClickListener;

public class ShakeSettingsLayout implements ActivityClickListener {

    @Override
    public int getInfoLayout() {
        return R.layout.info_layout;
    }

    @Override
    public int getIconResId(Context context) {
        // Uses the Context passed in, since this class holds no activity of its own.
        return ScreenSection.Icon.getResId(context);
    }

    @Override
    public void setCollectionFrequency(int collectionFreq) {
        // Writes straight to SettingsStore; unlike SaveBlockedAppsAction, no save() call follows
        // here.
        SettingsStore.getInstance().setCollectionFrequency(collectionFreq);
    }

    @Override
    public int getPowerButtonLayout() {
        return R.layout.powerbutton_layout;
    }
    
    @Override
    public void setSmsFrequency(int smsFreq) {
        // Like the other setters, passes the value through unchanged, with no range check here.
        SettingsStore.getInstance().setSmsFrequency(smsFreq);
    }

    @Override
    public int getPowerButtonTextId() {
        return R.id.powerButtonText;
    }
    
    @Override
    public void setDistance(int dist) {
        SettingsStore.getInstance().setDistance(dist);
    }

    @Override
    public int getLowSensitivityId() {
        return R.id.lowSensitivity;
    }

    @Override
    public int getHighSensitivityId() {
        return R.id.highSensitivity;
    }

    @Override
    public int getShakeLayout() {
        return R.layout.shake_layout;
    }

    @Override
    public int getShakeValueId() {
        return R.id.shakeValue;
    }

    @Override
    public int getShakeSeekBarId() {
        return R.id.shakeSeekBar;
    }

    @Override
    public int getConfigureWalkLayout() {
        return R.layout.configure_walk;
    }

    @Override
    public int getInfo1TextId() {
        return R.id.info1Text;
    }
    
    @Override
    public int getInfo2TextId() {
        return R.id.info2Text;
    }
    
    @Override
    public int getInfo3TextId() {
        return R.id.info3Text;
    }

    @Override
    public int getStandardListLayout() {
        return R.layout.standard_list_view;
    }
    
    @Override
    public int getCollectionFreqSpinnerId() {
        return R.id.collectionFreqSpinner;
    }
    
    @Override
    public int getLabelLayout() {
        // The same layout as UiResourceIds.getLabelLayout.
        return R.layout.label;
    }
    
    @Override
    public int getDefaultLayoutId() {
        // Not a fixed id. It comes from the UiConfig returned by UiConfigs.get(), so it follows
        // whichever UiConfig is active.
        return UiConfigs.get().getDropdownItemLayout();
    }
    
    @Override
    public int getSmsFreqSpinnerId() {
        return R.id.smsFreqSpinner;
    }
    
    @Override
    public int getDistSpinnerId() {
        return R.id.distSpinner;
    }

    @Override
    public int getInfoBottomViewId() {
        return R.id.infoBottomView;
    }
    
    @Override
    public int getInfo3Id() {
        return R.id.info3;
    }
    
    @Override
    public int getEditTextBackground() {
        // A drawable id used as a background, not a layout or view id.
        return R.drawable.edittext_custom;
    }
    
    @Override
    public int getCollectionFrequencyValue() {
        // Read on each call, so the screen shows the current stored value rather than one captured
        // earlier.
        return SettingsStore.getInstance().getCollectionFrequency();
    }
    
    @Override
    public int getSmsFrequencyValue() {
        return SettingsStore.getInstance().getSmsFrequency();
    }
    
    @Override
    public int getDistanceValue() {
        return SettingsStore.getInstance().getDistance();
    }
}
