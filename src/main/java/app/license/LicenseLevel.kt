/*
 * Two license levels and the mapping from SKU to level: unknown SKUs give FREE, and every
 * PlusProduct gives PLUS.
 */
package app.license

/**
 * Declaration order matters because higherLicense ranks by ordinal, which puts FREE below PLUS.
 */
enum class LicenseLevel {
    FREE, PLUS;

    companion object {
        fun fromSku(sku: String): LicenseLevel {
            val plusProduct: PlusProduct = PlusProduct.findBySku(sku) ?: return LicenseLevel.FREE

            return when (plusProduct) {
                PlusProduct.PLUS_MONTHLY,
                PlusProduct.PLUS_MONTHLY_TRIAL,
                PlusProduct.PLUS_YEARLY,
                PlusProduct.PLUS_YEARLY_TRIAL -> LicenseLevel.PLUS
            }
        }
    }
}
