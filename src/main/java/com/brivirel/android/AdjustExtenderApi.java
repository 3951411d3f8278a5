/*
 * A single factory method returns the Adjust attribution listener. Implementing it on the config
 * provider is how an app asks for attribution changes.
 */
package com.brivirel.android;

import com.adjust.sdk.OnAttributionChangedListener;

/**
 * Implemented by an app's {@link com.brivirel.android.init.PlatformsInfrastructureConfigProvider}
 * that wants Adjust attribution changes too; AdjustInitModule attaches its listener.
 */
public interface AdjustExtenderApi {

    OnAttributionChangedListener provideAdjustAttributionChangedListener();
}
