/*
 * Finds the TMServerApi implementation, preferring the gp class over the hw one. It throws
 * NoBillingException when neither can be created.
 */
package com.brivirel.android.billing.abstraction.init.api

import com.brivirel.android.billing.abstraction.init.ClassSearcher

internal class TMServerApiSearcher {

  fun search(): TMServerApi {
    return ClassSearcher<TMServerApi>().search(classes)
  }

  companion object {
    private val classes = listOf(
      "com.brivirel.android.billing.gp.init.api.TMServerApi",
      "com.brivirel.android.billing.hw.init.api.TMServerApi"
    )
  }

}
