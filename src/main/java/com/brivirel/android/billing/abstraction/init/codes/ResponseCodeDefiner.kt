package com.brivirel.android.billing.abstraction.init.codes

/**
 * Marks the store whose billing response codes the transaction manager uses; the store module
 * provides the implementation.
 */
interface ResponseCodeDefiner
