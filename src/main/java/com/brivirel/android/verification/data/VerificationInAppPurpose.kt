/*
 * App-side purchase purpose: shared Premium and RemoveAds objects, and a Custom case for any other
 * purpose name.
 */
package com.brivirel.android.verification.data

/**
 * Purpose of a verified purchase, as handed to the app.
 */
sealed class VerificationInAppPurpose(val name: String) {
    object Premium : VerificationInAppPurpose("premium")
    object RemoveAds : VerificationInAppPurpose("remove_ads")
    class Custom(name: String) : VerificationInAppPurpose(name)
}
