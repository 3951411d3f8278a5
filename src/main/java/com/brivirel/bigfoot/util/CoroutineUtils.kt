/*
 * Shorthands that run a suspending block on the Default, IO or Main dispatcher and return its
 * result to the caller's context.
 */
package com.brivirel.bigfoot.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> default(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Default) { block() }


suspend fun <T> io(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO) { block() }


suspend fun <T> ui(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) { block() }
