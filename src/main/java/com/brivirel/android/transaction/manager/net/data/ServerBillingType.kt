/*
 * Models the server's billing type as two shared singletons plus an open Web case that carries any
 * other name, so an unknown provider name survives a round trip through the shown serializer and
 * deserializer.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Billing type as the transaction manager server names it: "google", "huawei", or any other name
 * for a web billing provider.
 */
sealed class ServerBillingType(val name: String) {
    object Google : ServerBillingType(GOOGLE_BILLING_TYPE)
    object Huawei : ServerBillingType(HUAWEI_BILLING_TYPE)
    class Web(name: String) : ServerBillingType(name)

    companion object {
        const val GOOGLE_BILLING_TYPE = "google"
        const val HUAWEI_BILLING_TYPE = "huawei"
    }
}
