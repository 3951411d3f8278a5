/*
 * Hook that receives the Adjust campaign and adid as user properties, loaded by class name.
 */
package com.brivirel.android;

public interface PlatformsAdjustSupport {
    String IMPLEMENTATION_CLASS = "com.brivirel.android.support.PlatformsAdjustSupportImpl";
    void setAdjustCampaignUserProperty(String campaign);
    void setAdjustIdUserProperty(String adjustId);
}
