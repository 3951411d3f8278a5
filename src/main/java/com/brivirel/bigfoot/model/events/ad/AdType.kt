/*
 * Ad formats that an AdsEvent records, stored as the lowerCased constant name.
 */
package com.brivirel.bigfoot.model.events.ad

enum class AdType {
    BANNER,
    INTERSTITIAL,
    REWARD_VIDEO,
    NATIVE,
    APP_OPEN,
    UNKNOWN
}
