/*
 * Resolves the PurchaseErrorMessageProviderFactory implementation by reflection, and throws
 * NoBillingException when no candidate loads.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase

import com.brivirel.android.billing.abstraction.init.ClassSearcher

internal class PurchaseErrorMessageProviderFactorySearcher {

  /**
   * This list lives on each instance rather than in a companion object. The gp entry is still
   * tried before the hw entry.
   */
  private val classes = listOf(
    "com.brivirel.android.billing.gp.init.codes.purchase.PurchaseErrorMessageProviderFactory",
    "com.brivirel.android.billing.hw.init.codes.purchase.PurchaseErrorMessageProviderFactory"
  )

  fun search(): PurchaseErrorMessageProviderFactory {
    return ClassSearcher<PurchaseErrorMessageProviderFactory>().search(classes)
  }

}
