/*
 * Declares an annotation kept only in source, whose companion holds sixteen pairs of Long codes,
 * one BEFORE and one AFTER per named step, numbered 101 to 132.
 */
package com.brivirel.android.init

/**
 * SOURCE retention means the compiler drops this annotation, so reflection cannot read it at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class InitState {

    companion object {

        /**
         * AFTER codes are even and each is one above its matching BEFORE code, e.g.
         * BEFORE_SESSION_TRACKER 101 and AFTER_SESSION_TRACKER 102.
         */
        const val AFTER_SESSION_TRACKER: Long = 102
        const val AFTER_OEM: Long = 104
        const val AFTER_AM4: Long = 106
        const val AFTER_ADVERTISER: Long = 108
        const val AFTER_HOUSTON: Long = 110
        const val AFTER_ADJUST: Long = 112
        const val AFTER_ANALYTICS: Long = 114
        const val AFTER_TM: Long = 116
        const val AFTER_ANSWERS: Long = 118
        const val AFTER_AUTH: Long = 120
        const val AFTER_WEB: Long = 122
        const val AFTER_BIG_FOOT: Long = 124
        const val AFTER_CONSENT: Long = 126
        const val AFTER_DEVICE_INFO: Long = 128
        const val AFTER_BRAZE: Long = 130
        const val AFTER_BILLING: Long = 132

        /**
         * BEFORE codes are odd and rise in the same order as the AFTER block, so sorting all codes
         * puts each pair next to each other.
         */
        const val BEFORE_SESSION_TRACKER: Long = 101
        const val BEFORE_OEM: Long = 103
        const val BEFORE_AM4: Long = 105
        const val BEFORE_ADVERTISER: Long = 107
        const val BEFORE_HOUSTON: Long = 109
        const val BEFORE_ADJUST: Long = 111
        const val BEFORE_ANALYTICS: Long = 113
        const val BEFORE_TM: Long = 115
        const val BEFORE_ANSWERS: Long = 117
        const val BEFORE_AUTH: Long = 119
        const val BEFORE_WEB: Long = 121
        const val BEFORE_BIG_FOOT: Long = 123
        const val BEFORE_CONSENT: Long = 125
        const val BEFORE_DEVICE_INFO: Long = 127
        const val BEFORE_BRAZE: Long = 129
        const val BEFORE_BILLING: Long = 131
    }
}
