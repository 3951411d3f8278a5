/*
 * Server purposes as two shared singletons and an open Custom case, so purpose names this client
 * does not know are kept rather than rejected.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Purpose of a purchase as the server names it.
 */
sealed class ServerInAppPurpose(val name: String) {
    object Premium : ServerInAppPurpose(PREMIUM_PURPOSE)
    object RemoveAds : ServerInAppPurpose(REMOVE_ADS_PURPOSE)
    class Custom(name: String) : ServerInAppPurpose(name)

    companion object {
        const val REMOVE_ADS_PURPOSE: String = "remove_ads"
        const val PREMIUM_PURPOSE: String = "premium"
    }
}
