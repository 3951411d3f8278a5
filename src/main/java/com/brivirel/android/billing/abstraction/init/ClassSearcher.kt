package com.brivirel.android.billing.abstraction.init

import nl.Logger

internal class ClassSearcher<T> {

  fun search(classes: List<String>): T {
    // The first class that loads and instantiates wins, so list order sets priority.
    for (className in classes) {
      try {
        return Class.forName(className)
          .newInstance() as T
      } catch (e: Exception) {
        Logger.log.d("No $className class founded")
      }
    }

    // Every candidate failed: log, then throw.
    return NoBillingException()
      .also { Logger.log.e(it) }
      .let { throw it }
  }

}
