package com.sydetec.droid.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.res.gen.ui.attrs.Styleable;

/**
 * An EditText in the app font, keeping the text style (bold, italic) that the layout gives it.
 */
public class LatoEditText extends EditText {

    public LatoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.LatoEditText);
        int style = a.getInt(Styleable.LatoEditText_android_textStyle, Typeface.NORMAL);
        a.recycle();
        setTypeface(Fonts.getTypeface(context), style);
    }
}
