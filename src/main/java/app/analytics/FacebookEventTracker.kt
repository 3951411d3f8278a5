/*
 * Reports app events to Facebook through an AppEventsLogger. logEvent first walks any parameter
 * items a ParamsEvent carries, then chooses by event type. A purchase is logged twice, once as a
 * standard purchase and once as a custom event under its own name. Add-to-cart, screen views and
 * account creation map to fixed standard event names. Log messages and user properties are
 * ignored.
 */
package app.analytics

import android.os.Bundle
import app.events.AccountCreatedEvent
import app.events.AddToCartEvent
import app.events.Purchase2
import app.events.ScreenViewEvent
import app.toolbar.ParamsEvent
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import logging.Event
import logging.Logger

internal class FacebookEventTracker(
	private val facebookLogger: AppEventsLogger,
) : Logger.Tree() {

	override fun logEvent(event: Event) {
		extractItems(event).forEach { item ->
			addParams(item)
		}

		when (event) {
			is Purchase2 -> {
				logPurchase(event)
				logCustomEvent(event)
			}
			is AddToCartEvent -> logAddToCart()
			is ScreenViewEvent -> logTutorialCompletion()
			is AccountCreatedEvent -> logRegistration()
		}
	}

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit

	override fun setUserProperty(key: String, value: String?) = Unit

	private fun extractItems(event: Event): List<Pair<String, Map<String, String>?>> {
		// Events that are not a ParamsEvent, or whose items are null, yield an empty list, so the
		// loop does nothing.
		return (event as? ParamsEvent)?.items ?: listOf()
	}

	private fun logRegistration() {
		facebookLogger.logEvent(FacebookEventName.REGISTRATION_COMPLETION)
	}

	private fun logTutorialCompletion() {
		facebookLogger.logEvent(FacebookEventName.TUTORIAL_COMPLETION)
	}

	private fun logAddToCart() {
		facebookLogger.logEvent(FacebookEventName.ADD_TO_CART)
	}

	private fun logCustomEvent(event: Purchase2) {
		val bundle = Bundle().apply {
			putString("product", event.product.trackableName)
			putString("type", event.type.trackableName)
			putString("screen", event.screen.trackableName)
			// A null trigger is stored as an empty string, so the trigger key is always present in
			// the bundle.
			putString("trigger", event.trigger?.trackableName ?: "")
		}
		facebookLogger.logEvent(event.eventName, bundle)
	}

	private fun logPurchase(event: Purchase2) {
		// Logged with a zero amount in US dollars; only the screen and product names go along as
		// parameters.
		facebookLogger.logPurchase(
			/* purchaseAmount = */ BigDecimal.ZERO,
			/* currency = */ Currency.getInstance("USD"),
			/* parameters = */ Bundle().apply {
			putString(FacebookParameter.SCREEN, event.screen.trackableName)
			putString(FacebookParameter.PRODUCT, event.product.trackableName)
		})
	}

	private object FacebookEventName {
		const val ADD_TO_CART = "fb_mobile_add_to_cart"
		const val REGISTRATION_COMPLETION = "fb_mobile_complete_registration"
		const val TUTORIAL_COMPLETION = "fb_mobile_tutorial_completion"
	}

	private object FacebookParameter {
		const val SCREEN = "screen"
		const val PRODUCT = "product"
	}

	private fun addParams(product: Pair<String, Map<String, String>?>) {
		Bundle().apply {
			product.second?.forEach { (key, value) ->
				putString(key, value)
			}
		}
	}
}
