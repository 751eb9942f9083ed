/*
 * Gathers styleable attribute arrays from the generated Styleable class under constant names in
 * this package. Each field refers to the same array object as its Styleable source. The field
 * itself can't be reassigned, but a write to an element of its array is also seen through
 * Styleable.
 */
package com.sydetec.droid.maudit.core;

import com.sydetec.droid.res.gen.ui.attrs.Styleable;

public final class StyleableAttrs {

    public static final int[] floatingActionButtonAttrs = Styleable.FloatingActionButton;

    public static final int[] latoEditTextAttrs = Styleable.LatoEditText;

    public static final int[] latoButtonAttrs = Styleable.LatoButton;

    public static final int[] progressWheelAttrs = Styleable.ProgressWheel;

    public static final int[] latoTextViewAttrs = Styleable.LatoTextView;

    public static final int[] loadingImageViewAttrs = Styleable.LoadingImageView;

    public static final int[] customDatePickerAttrs = Styleable.CustomDatePicker;

    public static final int[] walletFragmentOptionsAttrs = Styleable.WalletFragmentOptions;

    public static final int[] walletFragmentStyleAttrs = Styleable.WalletFragmentStyle;

    public static final int[] adsAttrs = Styleable.AdsAttrs;

    public static final int[] mapAttrs = Styleable.MapAttrs;

    public static final int[] customWalletThemeAttrs = Styleable.CustomWalletTheme;

}
