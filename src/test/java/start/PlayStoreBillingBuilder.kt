/*
 * Shadows BillingClient.Builder so that build() returns PlayStore's client instead of one that
 * binds to a store app. The Context and PurchasesUpdatedListener are read from the builder by type
 * through reflection, so the app must set both before calling build.
 */
package start

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import playstore.PlayStore

/**
 * The host's part for billing: a device's Play Store app, which the library's client binds to, is
 * absent under Robolectric, so build() hands out the Play Store stand-in's client (playstore.PlayStore)
 * with the context and purchases listener the app gave the builder. Given to every start through
 * robolectric.properties.
 */
@Implements(BillingClient.Builder::class)
class PlayStoreBillingBuilder {

    /**
     * Robolectric injects the real builder the app configured, and field reads from it.
     */
    @RealObject
    private lateinit var builder: BillingClient.Builder

    /**
     * field uses single, so it throws when the builder has no field of the requested type, or more
     * than one.
     */
    @Implementation
    protected fun build(): BillingClient =
        PlayStore.newBillingClient(field(Context::class.java), field(PurchasesUpdatedListener::class.java))

    /** The builder's field of [type] (the library's field names are obfuscated). */
    private fun <T> field(type: Class<T>): T = type.cast(
        BillingClient.Builder::class.java.declaredFields.single { it.type == type }.apply { isAccessible = true }.get(builder)
    )
}
