package com.brivirel.android.transaction.manager.model.data

/**
 * Represents purpose you want to use in-app purchase or subscription for.
 */
sealed class InAppPurpose(val name: String) {
    object Premium : InAppPurpose("premium")
    object RemoveAds : InAppPurpose("remove_ads")
    class Custom(name: String) : InAppPurpose(name)

    companion object {

        /**
         * Must match the names of RemoveAds and Premium, because the deserializer maps these
         * strings back to those objects.
         */
        const val REMOVE_ADS_PURPOSE: String = "remove_ads"

        const val PREMIUM_PURPOSE: String = "premium"
    }
}
