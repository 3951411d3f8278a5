/*
 * Supplies tracking objects. It gives an optional platform tracker, chosen by comparing a fixed
 * store name with each StoreType value, and a PurchaseTracking built over the product identifiers.
 */
package app.di

import app.injection.StoreType
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers
import com.cynolor.subscriptionkit.purchase.PurchaseTracking
import id.GooglePlayTracker
import tracking.PlatformTracker

abstract class TrackingModule {
    companion object {
        // Only the Google Play build has a platform tracker
        fun createPlatformTracker(): PlatformTracker? {
            // Both Huawei matches and the fallback return null, so callers must handle a missing
            // tracker.
            return when {
                "googlePlay" == StoreType.GOOGLE_PLAY.value -> GooglePlayTracker
                "googlePlay" == StoreType.HUAWEI_REST_OF_WORLD.value -> null
                "googlePlay" == StoreType.HUAWEI_CHINA.value -> null
                else -> null
            }
        }

        fun createPurchaseTracking(productIdentifiers: ProductIdentifiers): PurchaseTracking {
            // The second constructor argument is fixed to false for every instance.
            return PurchaseTracking(
                productIdentifiers,
                false
            )
        }

    }
}
