/*
 * Each store module supplies its own paths for tracking and verification requests.
 */
package com.brivirel.android.billing.abstraction.init.api

/**
 * Transaction manager server paths of one store, relative to the server url.
 */
interface TMServerApi {

    val trackMethod: String

    val verifyMethod: String
}
