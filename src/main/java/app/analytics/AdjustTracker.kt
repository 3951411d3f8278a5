/*
 * Wraps the Adjust SDK's static trackEvent in an instance method.
 */
package app.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class AdjustTracker {
	fun trackEvent(event: AdjustEvent) {
		Adjust.trackEvent(event)
	}
}
