/*
 * Derives the user's license level from the combined purchases held by UserRepository, both as
 * LiveData for observers and on demand through currentLicense and isPlus. Each computation drops
 * purchases that have expired at the current time, then takes the highest level among the
 * remaining SKUs, starting from FREE. refreshLicense runs the store-specific expired-license
 * refresh on the IO dispatcher for each billing provider that is available.
 */
package app.license

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.dispatch.CoroutineDispatchers
import logging.Logger
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import app.purchase2.PurchaseManager
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.UserRepository
import com.cynolor.subscriptionkit.user.isExpired
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LicenseManager(
    private val userRepository: UserRepository,
    private val billingChecker: BillingChecker,
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
    private val appDefaultScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers
) : PurchaseManager {

    /**
     * Recomputed each time the combined purchases emit; plusLiveData reduces it to a PLUS flag.
     */
    private val licenseLevelLiveData: LiveData<LicenseLevel> =
        userRepository.combinedUserPurchases.map { userPurchases ->
            licenseFor(userPurchases)
        }

    private val plusLiveData: LiveData<Boolean> =
        licenseLevelLiveData.map { license ->
            license == LicenseLevel.PLUS
        }

    override fun getLicenseLiveData(): LiveData<Boolean> {
        return plusLiveData
    }

    fun licenseFor(combinedPurchases: List<UserPurchase>): LicenseLevel {
        // Expiry uses the clock at the moment of the call; the LiveData re-evaluates only when the
        // purchase list emits.
        val nonExpiredPurchases = combinedPurchases.filter {
            !it.isExpired(System.currentTimeMillis())
        }
        // Example: SKUs [unknown, PLUS_MONTHLY] map to [FREE, PLUS] and merge to PLUS, while an
        // empty list stays FREE.
        return LicenseLevel.FREE.mergeSkus(
            nonExpiredPurchases.map { it.productId }
        )
    }

    fun currentLicense(): LicenseLevel {
        return licenseFor(userRepository.currentCombinedUserPurchases)
    }

    override fun isPlus(): Boolean = currentLicense() == LicenseLevel.PLUS

    fun refreshLicense(): Job {
        return appDefaultScope.launch(coroutineDispatchers.io) {
            // Each provider has its own try block, so an exception in the Google refresh does not
            // skip the Huawei one.
            try {
                if (billingChecker.availableProviders.contains(BillingType2.GOOGLE)) {
                    googlePurchaseCoordinator.refreshExpiredLicenseIfNeeded()
                }
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            try {
                if (billingChecker.availableProviders.contains(BillingType2.HUAWEI)) {
                    huaweiPurchaseCoordinator.refreshExpiredLicenseIfNeeded()
                }
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }
        }
    }

    fun isPlusFor(purchase: UserPurchase): Boolean =
        licenseFor(listOf(purchase)) == LicenseLevel.PLUS
}
