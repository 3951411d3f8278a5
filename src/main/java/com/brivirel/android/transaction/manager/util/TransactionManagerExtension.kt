/*
 * Public entry points that record analytics identifiers from several third-party SDKs as
 * transaction-manager custom properties. Each setter passes its value, null included, unchanged to
 * TransactionManagerCore.setCustomProperty under a fixed key, so these key strings become the
 * names of the stored properties.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.transaction.manager.core.TransactionManagerCore

@Suppress("MemberVisibilityCanBePrivate")
object TransactionManagerExtension {

    /**
     * Each key is used by exactly one setter below.
     */
    private const val KEY_AMPLITUDE_DEVICE_ID = "amplitude_device_id"
    private const val KEY_AMPLITUDE_USER_ID = "amplitude_user_id"
    private const val KEY_BRAZE_DEVICE_ID = "braze_device_id"
    private const val KEY_BRAZE_USER_ID = "braze_user_id"
    private const val KEY_FIREBASE_APP_INSTANCE_ID = "firebase_analytics_app_instance_id"
    private const val KEY_LEANPLUM_DEVICE_ID = "leanplum_device_id"
    private const val KEY_LEANPLUM_USER_ID = "leanplum_user_id"

    /**
     * Stores the value under amplitude_device_id; every other setter follows the same pattern with
     * its own key.
     */
    fun setAmplitudeDeviceId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_AMPLITUDE_DEVICE_ID, value)
    }

    fun setAmplitudeUserId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_AMPLITUDE_USER_ID, value)
    }

    fun setBrazeDeviceId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_BRAZE_DEVICE_ID, value)
    }

    fun setBrazeUserId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_BRAZE_USER_ID, value)
    }

    fun setFirebaseAppInstanceId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_FIREBASE_APP_INSTANCE_ID, value)
    }

    fun setLeanplumDeviceId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_LEANPLUM_DEVICE_ID, value)
    }

    fun setLeanplumUserId(value: String?) {
        TransactionManagerCore.setCustomProperty(KEY_LEANPLUM_USER_ID, value)
    }

}
