/*
 * Wraps one flag fixed at construction and exposes it through a getter.
 */
package app.purchase2

/**
 * Billing options of the build. With accounts enabled, the restore screens also offer signing in.
 */
class BillingConfig(private val accountEnabled: Boolean) {

    fun isAccountEnabled(): Boolean = accountEnabled
}
