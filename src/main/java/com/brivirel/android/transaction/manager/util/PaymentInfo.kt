package com.brivirel.android.transaction.manager.util

import androidx.annotation.Keep
import z9.c_2

@Keep
internal class PaymentInfo(
    val system: String,
    @c_2("api_key")
    val apiKey: String,
    @c_2("subscription_ids")
    val subscriptionId: List<String>?
)
