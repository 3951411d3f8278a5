/*
 * Creates an instance of the first class in an ordered list of names that can be loaded and
 * instantiated, so the implementation chosen depends on what is present at runtime.
 */
package com.brivirel.android.billing.abstraction.init

import logging.Logger

internal class ClassSearcher<T> {

  fun search(classes: List<String>): T {
    for (className in classes) {
      try {
        // The cast to T is unchecked because of type erasure, so a class of the wrong type fails
        // at the caller, not here.
        return Class.forName(className)
          .newInstance() as T
      } catch (e: Exception) {
        Logger.d("No $className class founded")
      }
    }

    // Reached only when every name failed, or the list was empty. The exception is logged before
    // it is thrown.
    return NoBillingException()
      .also { Logger.e(it) }
      .let { throw it }
  }

}
