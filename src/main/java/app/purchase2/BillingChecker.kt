/*
 * Works out which billing providers can be used on the device, in the caller's order, and picks
 * the first one as preferred. All the work happens in init. Each requested provider is probed
 * through its platform availability API, NONE is always accepted, and the filtered list and its
 * first entry become read-only properties that PurchaseRestorer reads.
 */
package app.purchase2

import com.google.android.gms.common.GoogleApiAvailability
import android.content.Context
import com.huawei.hms.api.HuaweiApiAvailability
import logging.Logger

class BillingChecker(private val context: Context, billingProviderOrder: List<BillingType2>) {

    /**
     * Keeps the order of billingProviderOrder and is never empty. A provider that appears twice in
     * the input also appears twice here if it is available.
     */
    val availableProviders: List<BillingType2>
    val preferredProvider: BillingType2

    init {
        val result = mutableListOf<BillingType2>()
        // iterate over billingProviderOrder, to process the availability of providers
        // in a given order
        for (provider in billingProviderOrder) {
            when (provider) {
                BillingType2.GOOGLE -> {
                    if (isGoogleAvailable()) {
                        result.add(BillingType2.GOOGLE)
                    }
                }
                BillingType2.HUAWEI -> {
                    if (isHuaweiAvailable()) {
                        result.add(BillingType2.HUAWEI)
                    }
                }
                BillingType2.NONE -> {
                    result.add(BillingType2.NONE)
                }
            }
        }
        // Empty input, or no available provider, gives [NONE], so first() below cannot throw. For
        // example, [HUAWEI, GOOGLE] on a device with only Google gives [GOOGLE], and GOOGLE
        // becomes preferred.
        if (result.isEmpty()) result.add(BillingType2.NONE) // fallback
        availableProviders = result.toList()
        preferredProvider = availableProviders.first()
    }

    /**
     * Called once per provider entry during init, and public, so it can be queried again later.
     * Each call logs the raw result code.
     */
    fun isGoogleAvailable(): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val connectionResult = googleApi.isGooglePlayServicesAvailable(context)
        Logger.log("BILLINGCHECKER: Google connectionResult: $connectionResult")
        // result codes that count as available
        return 0 == connectionResult
                || 18 == connectionResult
                || 2 == connectionResult
    }

    fun isHuaweiAvailable(): Boolean {
        val hmsApi = HuaweiApiAvailability.getInstance()
        val connectionResult = hmsApi.isHuaweiMobileServicesAvailable(context)
        Logger.log("BILLINGCHECKER: Huawei connectionResult: $connectionResult")
        // result codes that count as available
        return 2 == connectionResult
                || 0 == connectionResult
                || 9004 == connectionResult
    }
}
