/*
 * An Adjust config with fixed defaults. It turns off event buffering, sends in the background, and
 * turns on verbose logs when the environment is exactly "sandbox". After every session it pushes
 * the Adjust adid to the optional support module. It makes its own
 * AttributionChangedListenerWrapper the only attribution listener the SDK sees. Callers add theirs
 * through attachOnAttributionChangedListener, which places it inside the wrapper, so campaign
 * tracking and BigFoot logging always run.
 */
package com.brivirel.android;

import android.content.Context;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.module.OptionalClassFactory;

import logging.Logger;

public class BrivirelAdjustConfig extends AdjustConfig {

    private PlatformsAdjustSupport adjustSupport;

    private final AttributionChangedListenerWrapper mAttributionChangedListener;

    public BrivirelAdjustConfig(Context context, String appToken, String environment) {
        super(context, appToken, environment);
        adjustSupport = (PlatformsAdjustSupport) new OptionalClassFactory()
                .dependsOnModule(com.brivirel.android.module.Module.Analytics)
                .implementationClass(PlatformsAdjustSupport.IMPLEMENTATION_CLASS)
                .stubCreator(new PlatformsAdjustSupportStubCreator())
                .create();
        // disable event buffering: adjust sdk will send all events right after occurring
        setEventBufferingEnabled(false);
        setSendInBackground(true);
        if (adjustSupport != null) {
            // Session success and session failure both push the current adid, so the user property
            // is updated after every tracked session, whatever the outcome.
            setOnSessionTrackingSucceededListener((sessionSuccess) -> adjustSupport.setAdjustIdUserProperty(Adjust.getAdid()));
            setOnSessionTrackingFailedListener((sessionFailure) -> adjustSupport.setAdjustIdUserProperty(Adjust.getAdid()));
        }
        if ("sandbox".equals(environment)) {
            this.setLogLevel(LogLevel.VERBOSE);
        }
        // The wrapper is assigned before the call below because the overridden setter compares its
        // argument against this field.
        mAttributionChangedListener = new AttributionChangedListenerWrapper();
        setOnAttributionChangedListener(mAttributionChangedListener);
    }

    /**
     * Attach additional callback to adjust attribution changed listening.
     *
     * @param attachedCallback listener to attach
     */
    @Keep
    public void attachOnAttributionChangedListener(OnAttributionChangedListener attachedCallback) {
        mAttributionChangedListener.setOuterListener(attachedCallback);
    }

    @Override
    public void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        // Only the wrapper itself reaches the SDK. Any other listener, null included, is refused
        // with a warning and the wrapper stays in place.
        if (onAttributionChangedListener == mAttributionChangedListener) {
            super.setOnAttributionChangedListener(onAttributionChangedListener);
        } else {
            Logger.warn("Please set up AttributionChangedListener via attachOnAttributionChangedListener()");
        }
    }
}
