package com.sydetec.droid.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.res.gen.ui.attrs.Styleable;

/**
 * A Button in the app font, keeping the text style (bold, italic) that the layout gives it.
 */
public class LatoButton extends Button {

    public LatoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.LatoButton);
        int style = a.getInt(Styleable.LatoButton_android_textStyle, Typeface.NORMAL);
        a.recycle();
        setTypeface(Fonts.getTypeface(context), style);
    }
}
