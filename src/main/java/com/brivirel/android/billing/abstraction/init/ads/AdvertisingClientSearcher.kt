/*
 * Finds the AdvertisingClient implementation by trying the gp class first and then the hw one. It
 * throws NoBillingException when neither can be instantiated.
 */
package com.brivirel.android.billing.abstraction.init.ads

import com.brivirel.android.billing.abstraction.init.ClassSearcher

internal class AdvertisingClientSearcher {

  fun search(): AdvertisingClient {
    return ClassSearcher<AdvertisingClient>().search(classes)
  }

  companion object {
    private val classes = listOf(
      "com.brivirel.android.billing.gp.init.ads.AdvertisingClient",
      "com.brivirel.android.billing.hw.init.ads.AdvertisingClient"
    )
  }

}
