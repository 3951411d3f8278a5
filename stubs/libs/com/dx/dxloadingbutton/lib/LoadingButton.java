// Stand-in for dxloadingbutton (com.dx.dxloadingbutton.lib, not served by Maven Central): only the members
// this project calls. A plain Button that keeps its loading state; it draws no loading animation.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILED = 3;

    private int state = STATE_IDLE;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Enters the loading state; clicks are ignored until loading ends. */
    public void startLoading() {
        setState(STATE_LOADING);
    }

    /** Ends loading as a success. */
    public void loadingSuccessful() {
        setState(STATE_SUCCESS);
    }

    /** Ends loading as a failure. */
    public void loadingFailed() {
        setState(STATE_FAILED);
    }

    private void setState(int newState) {
        state = newState;
        setClickable(newState != STATE_LOADING);
        setActivated(newState == STATE_LOADING);
        refreshDrawableState();
    }
}
