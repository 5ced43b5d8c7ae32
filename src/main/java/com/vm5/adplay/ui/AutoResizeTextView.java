package com.vm5.adplay.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view whose text shrinks to fit its box.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
        setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
