/*
 * Folds purchased SKUs into the highest license level, with the receiver as the floor.
 */
package app.license

fun LicenseLevel.mergeSkus(purchasedSkus: List<String>): LicenseLevel {
    val userLicenses: List<LicenseLevel> = purchasedSkus.map { sku -> LicenseLevel.fromSku(sku) }

    return userLicenses.fold(this) { finalLicense, userLicense ->
        finalLicense.higherLicense(userLicense)
    }
}

/**
 * When the ordinals are equal, the argument is returned.
 */
fun LicenseLevel.higherLicense(userLicense: LicenseLevel): LicenseLevel =
    if (ordinal > userLicense.ordinal) this else userLicense
