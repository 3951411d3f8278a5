/*
 * Implementers supply only startRestore, and launch forwards to it. The typealias is this same
 * interface under another name.
 */
package app.zalrilio

import android.app.Activity

/**
 * Opens the restore-purchases screen from the paywall or the settings.
 */
interface RestoreNavigator {
    fun startRestore(activity: Activity)

    fun launch(activity: Activity) = startRestore(activity)
}

/** The settings name for the same navigator. */
typealias RestorePurchaseActivityProvider = RestoreNavigator
