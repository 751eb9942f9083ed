/*
 * Gathers the app's styleable attribute arrays, with the android:textStyle index for each of the
 * three text widgets, into one holder of static constants, so widgets can read their XML
 * attributes from it rather than from R.styleable itself.
 */
package com.sydetec.droid.res.gen.ui.attrs;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;

/**
 * The styleable attribute arrays of the app, as aapt makes them from res/values/attrs.xml, with
 * the indexes the widgets read.
 */
public final class Styleable {

    /**
     * Each text widget's array comes with an index constant giving where android:textStyle sits in
     * it, for reading that attribute from the TypedArray obtained with the array.
     */
    public static final int[] LatoTextView = R.styleable.LatoTextView;
    public static final int LatoTextView_android_textStyle = R.styleable.LatoTextView_android_textStyle;

    public static final int[] LatoEditText = R.styleable.LatoEditText;
    public static final int LatoEditText_android_textStyle = R.styleable.LatoEditText_android_textStyle;

    public static final int[] LatoButton = R.styleable.LatoButton;
    public static final int LatoButton_android_textStyle = R.styleable.LatoButton_android_textStyle;

    /**
     * Only the arrays are copied for these; their per-attribute indexes stay in R.styleable.
     */
    public static final int[] FloatingActionButton = R.styleable.FloatingActionButton;
    public static final int[] ProgressWheel = R.styleable.ProgressWheel;
    public static final int[] LoadingImageView = R.styleable.LoadingImageView;
    public static final int[] CustomDatePicker = R.styleable.CustomDatePicker;
    public static final int[] AdsAttrs = R.styleable.AdsAttrs;
    public static final int[] MapAttrs = R.styleable.MapAttrs;
    public static final int[] WalletFragmentOptions = R.styleable.WalletFragmentOptions;
    public static final int[] WalletFragmentStyle = R.styleable.WalletFragmentStyle;
    public static final int[] CustomWalletTheme = R.styleable.CustomWalletTheme;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private Styleable() {
    }
}
