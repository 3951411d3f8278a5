package com.brivirel.android.billing.abstraction.init.transactionService

/**
 * Класс для определения обычной готовности
 */

interface ReadyStrategy {

  /**
   * Метод, определяющий действие на готовность
   */
  fun onReady() {
  }

  /**
   * Метод, определяющий действие на неготовность
   * @param responseCode код неуспеха
   */
  fun onNotReady(responseCode: Int) {
  }

}
