/*
 * Sends app events to Firebase Analytics and log messages to Crashlytics. logEvent chooses a
 * method by event type. Most of these methods log the event name converted with toResourceKey,
 * while add-to-cart and sign-up use fixed names. log turns debug and warn text into Crashlytics
 * log lines and records errors as exceptions. setUserProperty copies only allow-listed keys into
 * both services.
 */
package app.analytics

import android.os.Build
import android.os.Bundle
import android.util.Log
import app.events.AccountCreatedEvent
import app.events.AccountCreationSkippedEvent
import app.events.AddToCartEvent
import app.events.Purchase2
import app.events.ScreenViewEvent
import app.toolbar.ParamsEvent
import app.util3.toResourceKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Event
import logging.Logger

internal class FirebaseEventTracker(
	private val firebaseAnalytics: FirebaseAnalytics,
	private val firebaseCrashlytics: FirebaseCrashlytics
) : Logger.Tree() {

	/**
	 * setUserProperty drops any key that is not in this list.
	 */
	private val allowedParams = listOf(
		FirebaseParameter.LICENSE,
		FirebaseParameter.SSL,
		FirebaseParameter.APP_MARKET_INSTALL_SOURCE,
		FirebaseParameter.BILLING_PROVIDER
	)

	override fun logEvent(event: Event) {
		extractItems(event).forEach { item ->
		}

		when (event) {
			is Purchase2 -> logPurchaseEvent(event)
			is AddToCartEvent -> logAddToCart(event)
			is AccountCreatedEvent -> logSignUp(event)
			is AccountCreationSkippedEvent -> logGenericEvent(event)
			is ScreenViewEvent -> logViewEvent(event)
		}
	}

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
		when (priority) {
			Log.DEBUG, Log.WARN -> {
				// Empty messages are skipped. Verbose and info messages are never sent to
				// Crashlytics.
				if (message.isNotEmpty()) {
					firebaseCrashlytics.log(message)
				}
			}
			Log.ERROR -> {
				// Without a throwable, the message itself is wrapped in a new Exception. With one,
				// the message is kept as a custom key beside the real stack trace.
				if (t == null) {
					firebaseCrashlytics.recordException(Exception(message))
				} else {
					firebaseCrashlytics.setCustomKey("message", message)
					firebaseCrashlytics.recordException(t)
				}
			}
		}
	}

	override fun setUserProperty(key: String, value: String?) {
		if (key in allowedParams) {
			firebaseAnalytics.setUserProperty(key, value)
			// A null value still goes to Analytics, but the Crashlytics key is set only when the
			// value is non-null.
			if (value != null) {
				firebaseCrashlytics.setCustomKey(key, value)
			}
		}
	}

	private fun extractItems(event: Event): List<Pair<String, Map<String, String>?>> {
		return (event as? ParamsEvent)?.items ?: listOf()
	}

	private fun logGenericEvent(event: AccountCreationSkippedEvent) {
		firebaseAnalytics.logEvent(event.eventName.toResourceKey(), null)
	}

	private fun logAddToCart(event: AddToCartEvent) {
		firebaseAnalytics.logEvent(FirebaseEventName.ADD_TO_CART, Bundle())
		// Also logs an event suffixed with the text before the first dash. For example, a product
		// named pro-yearly also sends add_to_cart_pro. split always returns at least one element,
		// so a name without a dash is used whole.
		event.product.trackableName.split("-").firstOrNull()?.let { productPrefix ->
			firebaseAnalytics.logEvent("${FirebaseEventName.ADD_TO_CART}_$productPrefix", Bundle())
		}
	}

	private fun logViewEvent(event: ScreenViewEvent) {
		firebaseAnalytics.logEvent(event.eventName.toResourceKey(), null)
	}

	private fun logSignUp(event: AccountCreatedEvent) {
		firebaseAnalytics.logEvent(FirebaseEventName.SIGN_UP, null)
	}

	private fun logPurchaseEvent(event: Purchase2) {
		firebaseAnalytics.logEvent(event.eventName.toResourceKey(), null)
		// Android 9 devices also get a buy_android_9 event after the named purchase event.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
			firebaseAnalytics.logEvent(FirebaseEventName.BUY_ANDROID_9, null)
		}
	}

	private object FirebaseEventName {
		const val ADD_TO_CART = "add_to_cart"
		const val SIGN_UP = "sign_up"
		const val BUY_ANDROID_9 = "buy_android_9"
	}

	private object FirebaseParameter {
		const val LICENSE = "license"
		const val SSL = "ssl"
		const val APP_MARKET_INSTALL_SOURCE = "app_market_install_source"
		const val BILLING_PROVIDER = "billing_provider"
	}
}
