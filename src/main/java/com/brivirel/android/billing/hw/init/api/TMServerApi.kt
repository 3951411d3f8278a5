/*
 * Supplies the relative paths that the shared transaction-manager server API uses to track and
 * verify purchases on this platform.
 */
package com.brivirel.android.billing.hw.init.api

class TMServerApi : com.brivirel.android.billing.abstraction.init.api.TMServerApi {

    companion object {
        private const val METHOD_TRACK_PURCHASES = "v3/huawei/track"
        private const val METHOD_VERIFY_PURCHASES = "v1/huawei/verify"
    }

    override val trackMethod: String = METHOD_TRACK_PURCHASES

    override val verifyMethod: String = METHOD_VERIFY_PURCHASES

}
