package com.sydetec.droid.safety;

import android.content.Context;

/**
 * The shake/SOS settings screens of the safety module: their layouts and view ids, and the stored
 * collection frequency, SMS frequency and distance, which it reads and writes.
 */
public interface ActivityClickListener {
    int getInfoLayout();
    int getIconResId(Context context);
    void setCollectionFrequency(int collectionFreq);
    int getPowerButtonLayout();
    void setSmsFrequency(int SmsFreq);
    int getPowerButtonTextId();
    void setDistance(int dist);
    int getLowSensitivityId();
    int getHighSensitivityId();
    int getShakeLayout();
    int getShakeValueId();
    int getShakeSeekBarId();
    int getConfigureWalkLayout();
    int getInfo1TextId();
    int getInfo2TextId();
    int getInfo3TextId();
    int getStandardListLayout();
    int getCollectionFreqSpinnerId();
    int getLabelLayout();
    int getDefaultLayoutId();
    int getSmsFreqSpinnerId();
    int getDistSpinnerId();
    int getInfoBottomViewId();
    int getInfo3Id();
    int getEditTextBackground();
    int getCollectionFrequencyValue();
    int getSmsFrequencyValue();
    int getDistanceValue();
}
