/*
 * Receives every Adjust attribution change and passes it on in a fixed order. It first sets the
 * campaign as a user property on the optional support module, then calls any attached outer
 * listener, then logs a BigFoot AttributionEvent tagged with a fixed source string. An exception
 * from the outer listener stops the BigFoot log for that change.
 */
package com.brivirel.android;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.module.OptionalClassFactory;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.AttributionEvent;
import com.brivirel.bigfoot.model.events.BigFootEventKt;

import java.util.HashMap;

class AttributionChangedListenerWrapper implements OnAttributionChangedListener {
    private OnAttributionChangedListener outerListener;
    private PlatformsAdjustSupport adjustSupport;

    /**
     * This fixed string is attached to every AttributionEvent that logBigFoot sends.
     */
    private String source = "com.brivirel.android.analytics.base:2.58.2";

    public AttributionChangedListenerWrapper() {
        // The factory ties this to the Analytics module and may return null, which is why
        // onAttributionChanged checks for null before use.
        adjustSupport = (PlatformsAdjustSupport) new OptionalClassFactory()
                .dependsOnModule(com.brivirel.android.module.Module.Analytics)
                .implementationClass(PlatformsAdjustSupport.IMPLEMENTATION_CLASS)
                .stubCreator(new PlatformsAdjustSupportStubCreator())
                .create();
    }

    private void logBigFoot(AdjustAttribution attribution) {
        // The tracker token, tracker name and adid go into the event's extra map; network,
        // campaign, adgroup and creative are passed as separate constructor arguments.
        HashMap<String, String> adjustJsonMap = new HashMap<>();
        adjustJsonMap.put("tracker_token", attribution.trackerToken);
        adjustJsonMap.put("tracker_name", attribution.trackerName);
        adjustJsonMap.put("adid", attribution.adid);

        AttributionEvent event = new AttributionEvent(
                attribution.network,
                attribution.campaign,
                attribution.adgroup,
                attribution.creative,
                adjustJsonMap);
        BigFootEventKt.withSource(event, source);
        BigFoot.logEvent(event);
    }

    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        if (adjustSupport != null) {
            adjustSupport.setAdjustCampaignUserProperty(adjustAttribution.campaign);
        }
        if (outerListener != null) {
            outerListener.onAttributionChanged(adjustAttribution);
        }
        logBigFoot(adjustAttribution);
    }

    /**
     * Only one outer listener is kept, so a second call replaces the first one and passing null
     * removes it.
     */
    public void setOuterListener(OnAttributionChangedListener outerListener) {
        this.outerListener = outerListener;
    }
}
