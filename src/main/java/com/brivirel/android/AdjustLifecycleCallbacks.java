/*
 * Forwards activity resume and pause to Adjust.onResume and Adjust.onPause, and does nothing in
 * the other lifecycle callbacks, which the interface requires. It has an effect only once it is
 * registered on the Application.
 */
package com.brivirel.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

/**
 * Tells Adjust when the app's activities come to and leave the foreground, so it tracks sessions.
 */
class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    /**
     * Creation, start, stop, state saving and destruction play no part in the Adjust calls made
     * here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
