/*
 * Finds the ResponseCodeDefiner implementation, trying the gp class before the hw one. It throws
 * NoBillingException when neither can be instantiated.
 */
package com.brivirel.android.billing.abstraction.init.codes

import com.brivirel.android.billing.abstraction.init.ClassSearcher

internal class ResponseCodeDefinerSearcher {

  fun search(): ResponseCodeDefiner {
    return ClassSearcher<ResponseCodeDefiner>().search(classes)
  }

  companion object {
    private val classes = listOf(
      "com.brivirel.android.billing.gp.init.codes.ResponseCodeDefiner",
      "com.brivirel.android.billing.hw.init.codes.ResponseCodeDefiner"
    )
  }

}
