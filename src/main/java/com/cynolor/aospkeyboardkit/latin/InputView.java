/*
 * A FrameLayout inflated from XML that passes its attributes up with default style attribute 0.
 */
package com.cynolor.aospkeyboardkit.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class InputView extends FrameLayout {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
