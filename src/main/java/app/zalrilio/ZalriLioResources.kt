/*
 * Groups the subscription screens' resource ids into objects by kind, so code refers to them
 * through these names instead of through R directly.
 */
package app.zalrilio

/**
 * Resource ids of the subscription screens under the names their code uses.
 */
object AppStrings {
    val appgallery_login_required = R.string.appgallery_login_required
    val billingNotLoggedIn = R.string.billing_not_logged_in
    val billingNotReady = R.string.billing_not_ready
    val billingNotSupported = R.string.billing_not_supported
    /**
     * errorGeneric, somethingWentWrong and something_went_wrong hold the same string id. So do
     * purchaseFailed and purchase_failed, and so do errorNoLicense and noLicenseFound. Pointing
     * one alias at a new id leaves the others unchanged.
     */
    val errorGeneric = R.string.something_went_wrong
    val errorNoLicense = R.string.unable_to_verify_your_receipt_please_try_to_restore_your_purchase_again_later
    val itemAlreadyOwned = R.string.item_already_owned
    val networkOffline = R.string.network_offline
    val noLicenseFound = R.string.unable_to_verify_your_receipt_please_try_to_restore_your_purchase_again_later
    val noPreviousPurchases = R.string.we_couldnt_find_any_previous_purchases
    /**
     * This id comes from the framework's android.R, not the app's R.
     */
    val ok = android.R.string.ok
    val purchaseFailed = R.string.purchase_failed
    val purchase_failed = R.string.purchase_failed
    val restorePurchasesTitle = R.string.restore_purchases
    val somethingWentWrong = R.string.something_went_wrong
    val something_went_wrong = R.string.something_went_wrong
}

object IdResources {
    val closeButton = R.id.close_button
    val progressBar = R.id.progress_bar
    val restoreButton = R.id.restore_button
}

object LayoutResources {
    val activityRestorePurchase = R.layout.activity_restore_purchase
    val progressDialog = R.layout.progress_dialog
    val subscribeBlue = R.layout.subscribe_blue
    val subscribeTranslucent = R.layout.subscribe_translucent
    val subscribeWhite = R.layout.subscribe_white
}

object AnimResources {
    /**
     * Both animations are the framework's fade transitions.
     */
    val enter = android.R.anim.fade_in
    val exit = android.R.anim.fade_out
}
