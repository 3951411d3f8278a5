package com.brivirel.android;

/**
 * No-op variant; both property setters discard their value.
 */
public class Stub implements PlatformsAdjustSupport {
    @Override
    public void setAdjustCampaignUserProperty(String campaign) {
        // nothing to do
    }

    @Override
    public void setAdjustIdUserProperty(String adjustId) {
        // nothing to do
    }
}
