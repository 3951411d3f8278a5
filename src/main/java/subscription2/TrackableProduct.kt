/*
 * Pairs a product identifier with the name it is tracked under.
 */
package subscription2

import app.toolbar.Trackable
import com.cynolor.subscriptionkit.purchase.ProductIdentifier

class TrackableProduct(
    override val trackableName: String,
    val productIdentifier: ProductIdentifier
) : Trackable
