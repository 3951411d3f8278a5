/*
 * Opens RestorePurchaseActivity from the given activity with an explicit intent when a restore is
 * requested.
 */
package app.subscription

import android.app.Activity
import android.content.Intent
import app.zalrilio.RestoreNavigator
import com.cynolor.grammatica.android.subscription.RestorePurchaseActivity

class RestorePurchaseNavigator: RestoreNavigator {
    override fun startRestore(activity: Activity) {
        activity.startActivity(Intent(activity, RestorePurchaseActivity::class.java))
    }
}
