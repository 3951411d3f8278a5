/*
 * Maps four app event types to Adjust events. logEvent picks a branch by event type, the matching
 * private method asks the PlatformTracker for a prebuilt Adjust event, and the AdjustTracker sends
 * it. Log messages and user properties are ignored.
 */
package app.analytics

import app.events.AccountCreatedEvent
import app.events.AddToCartEvent
import app.events.Purchase2
import app.events.ScreenViewEvent
import logging.Event
import logging.Logger
import tracking.PlatformTracker

internal class AdjustEventTracker(
	private val adjustEventFactory: PlatformTracker?,
	private val adjustWrapper: AdjustTracker,
) : Logger.Tree() {

	/**
	 * Lets callers supply only the factory; a new AdjustTracker becomes the sender.
	 */
	constructor(
		adjustEventFactory: PlatformTracker?,
	) : this(adjustEventFactory, AdjustTracker())

	override fun logEvent(event: Event) {
		when (event) {
			is Purchase2 -> trackPurchase()
			is AddToCartEvent -> trackAddToCart()
			is ScreenViewEvent -> trackViewEvent()
			is AccountCreatedEvent -> trackSignUp()
		}
	}

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit

	override fun setUserProperty(key: String, value: String?) = Unit

	private fun trackSignUp() {
		// A null factory, or a null event from it, skips tracking; the other three methods work
		// the same way.
		adjustEventFactory?.signUpEvent()?.let {
			adjustWrapper.trackEvent(it)
		}
	}

	private fun trackPurchase() {
		adjustEventFactory?.purchaseEvent()?.let {
			adjustWrapper.trackEvent(it)
		}
	}

	private fun trackViewEvent() {
		adjustEventFactory?.viewEvent()?.let {
			adjustWrapper.trackEvent(it)
		}
	}

	private fun trackAddToCart() {
		adjustEventFactory?.addToCartEvent()?.let {
			adjustWrapper.trackEvent(it)
		}
	}
}
