/*
 * Resolves the BillingClientFactory implementation at runtime by passing two fully qualified class
 * names to ClassSearcher.
 */
package com.brivirel.android.billing.abstraction.init.client

import com.brivirel.android.billing.abstraction.init.ClassSearcher

internal class BillingClientFactorySearcher {

  fun search(): BillingClientFactory {
    return ClassSearcher<BillingClientFactory>().search(billingClientFactoryClasses)
  }

  companion object {
    const val GooglePlayBillingClient = "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory"
    const val HuaweiBillingClient = "com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory"

    /**
     * Order decides preference: the Google Play factory is tried first, so if both classes are on
     * the classpath the Huawei one is never used.
     */
    private val billingClientFactoryClasses = listOf(
      GooglePlayBillingClient,
      HuaweiBillingClient
    )
  }

}
