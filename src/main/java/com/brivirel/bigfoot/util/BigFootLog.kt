/*
 * Routes the library's log calls through Timber under one fixed tag, with a second tag used only
 * for HTTP messages at info level.
 */
package com.brivirel.bigfoot.util

import timber.log.Timber

object BigFootLog {
  private const val TAG = "BigFoot"
  private const val HTTP_TAG = "BFHttp"

  /**
   * Timber treats msg as a format string and fills it with args.
   */
  fun v(msg: String, vararg args: Any?) {
    Timber.tag(TAG).v(msg, *args)
  }

  fun d(msg: String, vararg args: Any?) {
    Timber.tag(TAG).d(msg, *args)
  }

  fun i(msg: String, vararg args: Any?) {
    Timber.tag(TAG).i(msg, *args)
  }

  fun w(msg: String, vararg args: Any?) {
    Timber.tag(TAG).w(msg, *args)
  }

  fun e(msg: String, vararg args: Any?) {
    Timber.tag(TAG).e(msg, *args)
  }

  fun wtf(msg: String, vararg args: Any?) {
    Timber.tag(TAG).wtf(msg, *args)
  }

  fun e(msg: String, throwable: Throwable) {
    Timber.tag(TAG).e(throwable, msg)
  }

  /**
   * A null exception message is logged as an empty string.
   */
  fun e(throwable: Throwable) {
    Timber.tag(TAG).e(throwable, throwable.message.orEmpty())
  }

  fun http(msg: String) {
    Timber.tag(HTTP_TAG).i(msg)
  }
}
