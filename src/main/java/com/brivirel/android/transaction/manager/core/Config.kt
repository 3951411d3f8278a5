/*
 * Bundles the keys, tokens, server endpoint and API, feature switches and verification hooks,
 * passed in as one immutable value.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.analytics.VerificationToTrackSelector

/**
 * Only serverUrl, isServerEncryptionEnabled and isNeedUpdateStatus have defaults; every other
 * argument, including the nullable ones, must be passed.
 */
data class Config(
    val apiKey: String,
    val secretKey: String,
    val adjustAppToken: String,
    val isDebug: Boolean,
    val serverUrl: String = "https://api.vendor.example/",
    val tmServerApi: TMServerApi,
    val isServerEncryptionEnabled: Boolean = true,
    val isNeedUpdateStatus: Boolean = true,
    val verificationListener: VerificationListener?,
    val verificationToTrackSelector: VerificationToTrackSelector,
    val adjustPurchaseAttributionToken: String?,
    val trackableProcessors: List<String>
)
