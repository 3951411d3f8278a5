package com.brivirel.bigfoot.util

import nl.a_2

object BigFootLog {
  private const val TAG = "BigFoot"
  private const val HTTP_TAG = "BFHttp"

  fun v(msg: String, vararg args: Any?) {
    // Every level logs under the same tag. Only http() uses the separate HTTP tag, so network
    // output can be filtered apart.
    a_2.a.c(TAG).v(msg, *args)
  }

  fun d(msg: String, vararg args: Any?) {
    a_2.a.c(TAG).d(msg, *args)
  }

  fun i(msg: String, vararg args: Any?) {
    a_2.a.c(TAG).i(msg, *args)
  }

  fun w(msg: String, vararg args: Any?) {
    a_2.a.c(TAG).w(msg, *args)
  }

  fun e(msg: String, vararg args: Any?) {
    a_2.a.c(TAG).e(msg, *args)
  }

  fun wtf(msg: String, vararg args: Any?) {
    a_2.a.c(TAG).wtf(msg, *args)
  }

  fun e(msg: String, throwable: Throwable) {
    a_2.a.c(TAG).e(throwable, msg)
  }

  fun e(throwable: Throwable) {
    // A throwable with no message is logged with an empty string, never null.
    a_2.a.c(TAG).e(throwable, throwable.message.orEmpty())
  }

  fun http(msg: String) {
    a_2.a.c(HTTP_TAG).i(msg)
  }
}
