/*
 * Converts product listings from the Google Play billing library and from Huawei IAP into the
 * shared ProductDetails2 model. Each listing is matched to a supported ProductIdentifier by its
 * identifier.
 */
package app.billing

import com.android.billingclient.api.SkuDetails
import com.huawei.hms.iap.entity.ProductInfo
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.BillingResult2
import com.cynolor.subscriptionkit.purchase.ProductDetails2
import com.cynolor.subscriptionkit.purchase.ProductIdentifier

fun SkuDetails.toProductDetails(supportedProducts: List<ProductIdentifier>): ProductDetails2 {
    // Matching uses exact identifier equality, and the first match wins if the list holds
    // duplicates. An unmatched SKU throws a DEVELOPER_ERROR BillingException instead of returning
    // null.
    val supportedProduct = supportedProducts.find { it.identifier == this.sku }
        ?: throw BillingException(BillingResult2.DEVELOPER_ERROR,
            4, "Product not found", null)
    // Price is passed both as the formatted display string and as a micros amount, e.g. 0.99 in
    // the currency code is 990000 micros.
    return ProductDetails2(supportedProduct, price, priceAmountMicros, priceCurrencyCode, title, description)
}

@Throws(BillingException::class)
fun ProductInfo.toProductDetails(supportedProducts: List<ProductIdentifier>): ProductDetails2 {
    val supportedProduct = supportedProducts.find { it.identifier == this.productId }
        ?: throw BillingException(BillingResult2.DEVELOPER_ERROR,
            -1, "Product not found", null)
    return ProductDetails2(supportedProduct, price, microsPrice, currency, productName, productDesc)
}
