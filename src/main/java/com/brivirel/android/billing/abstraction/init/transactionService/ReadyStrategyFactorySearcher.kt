/*
 * Resolves the ReadyStrategyFactory implementation by reflection through ClassSearcher. The first
 * class that instantiates successfully wins.
 */
package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.init.ClassSearcher

internal class ReadyStrategyFactorySearcher {

  fun search(): ReadyStrategyFactory {
    return ClassSearcher<ReadyStrategyFactory>().search(readyStrategyFactoryClasses)
  }

  companion object {
    /**
     * The gp factory comes before the hw factory, so the gp one is picked whenever both are
     * present.
     */
    private val readyStrategyFactoryClasses = listOf(
      "com.brivirel.android.billing.gp.init.transactionService.ReadyStrategyFactory",
      "com.brivirel.android.billing.hw.init.transactionService.ReadyStrategyFactory"
    )
  }

}
