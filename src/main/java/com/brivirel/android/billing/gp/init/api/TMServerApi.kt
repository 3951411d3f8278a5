/*
 * Supplies the Google-specific server paths for purchase tracking (v3) and verification (v2) as
 * fixed constants.
 */
package com.brivirel.android.billing.gp.init.api

class TMServerApi : com.brivirel.android.billing.abstraction.init.api.TMServerApi {

    override val trackMethod: String = METHOD_TRACK_PURCHASES

    override val verifyMethod: String = METHOD_VERIFY_PURCHASES

    companion object {

        private const val METHOD_TRACK_PURCHASES = "v3/google/track"

        private const val METHOD_VERIFY_PURCHASES = "v2/google/verify"

    }
}
