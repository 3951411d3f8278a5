/*
 * Turns an unverified store purchase into an analytics event that uses the add-to-cart name.
 */
package app.events

import logging.Event
import subscription2.TrackableProduct

/**
 * The store reported a purchase of [product]; it is not verified yet. The analytics SDKs get it as
 * their add-to-cart event.
 */
class AddToCartEvent(val product: TrackableProduct) : Event {
    /**
     * A fixed name, whatever the product.
     */
    override val eventName: String
        get() = "add_to_cart"
}

/** The name the purchase tracking logs the store's purchase under. */
typealias StorePurchase = AddToCartEvent
