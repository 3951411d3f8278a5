/*
 * Presents the user's current subscription for display, giving the plan name and expiration dates
 * from the latest active purchase in UserRepository's combined purchases. Nothing is cached: each
 * call re-reads that purchase, so the values follow repository changes.
 */
package app.purchase2

import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.UserRepository
import com.cynolor.subscriptionkit.user.getLatestActivePurchase
import java.sql.Date
import java.text.DateFormat
import java.util.Locale

/**
 * Wrapper class around the helper classes that store all the user's purchase data.
 *
 */
class SubscriptionInfo(private val userRepository: UserRepository, private val priceHelper: ProductPriceViewModel) {

    // ----------------------------------------------
    // The Latest Active Purchase
    // ----------------------------------------------

    val latestPurchase: UserPurchase?
        get() = userRepository.currentCombinedUserPurchases.getLatestActivePurchase()

    // ----------------------------------------------
    // Plan Name
    // ----------------------------------------------

    fun getPlanName(): String {
        // This is null when there is no active purchase, and it is passed on as is. priceHelper
        // decides the name for that case.
        val productId = latestPurchase?.productId
        return priceHelper.getPlanName(productId)
    }

    // ----------------------------------------------
    // Expiration Date of the Latest Valid Purchase
    // ----------------------------------------------

    fun formatExpirationDate(format: Int): String {
        // Without an active purchase, the fixed placeholder is returned instead of a date.
        val expiresDateMs = latestPurchase?.expiresDateMs ?: return "--/--/--"
        // java.sql.Date extends java.util.Date, so DateFormat accepts it. The date is formatted in
        // the default locale with the requested style, such as MEDIUM or SHORT.
        return DateFormat.getDateInstance(format, Locale.getDefault()).format(Date(expiresDateMs))
    }

    val expirationDateMedium: String
        get() = formatExpirationDate(DateFormat.MEDIUM)

    val expirationDateShort: String
        get() = formatExpirationDate(DateFormat.SHORT)

    /**
     * This empty companion lets extension members be declared on SubscriptionInfo.Companion.
     */
    companion object
}
