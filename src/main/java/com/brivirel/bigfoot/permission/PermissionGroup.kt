/*
 * Names the permission groups the SDK tracks and translates between a group key and the Android
 * manifest permissions behind it. getPermissions expands a group into its permission names,
 * getPermissionGroup maps a single permission back to its group, and getAll lists the keys to
 * iterate over. PermissionFactory passes the arrays from getPermissions into AnyPermission or
 * RuntimePermission, so the array contents decide what counts as granted.
 */
package com.brivirel.bigfoot.permission

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ADD_VOICEMAIL
import android.Manifest.permission.BODY_SENSORS
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.GET_ACCOUNTS
import android.Manifest.permission.GET_ACCOUNTS_PRIVILEGED
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.PROCESS_OUTGOING_CALLS
import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.READ_SMS
import android.Manifest.permission.RECEIVE_MMS
import android.Manifest.permission.RECEIVE_SMS
import android.Manifest.permission.RECEIVE_WAP_PUSH
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.SEND_SMS
import android.Manifest.permission.USE_SIP
import android.Manifest.permission.WRITE_CALENDAR
import android.Manifest.permission.WRITE_CALL_LOG
import android.Manifest.permission.WRITE_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

/**
 * Group keys are plain strings rather than an enum, so any string can be passed in, and unmatched
 * keys fall through to the else branches below.
 */
object PermissionGroup {
    /**
     * UNKNOWN is only ever returned by getPermissionGroup and is left out of getAll.
     */
    const val UNKNOWN: String = "Unknown"
    const val CALENDAR: String = "Calendar"
    const val CAMERA: String = "Camera"
    const val CONTACTS: String = "Contacts"
    /**
     * PermissionFactory checks LOCATION with any-of semantics, so either location permission alone
     * grants it.
     */
    const val LOCATION: String = "Location"
    const val MEDIA: String = "Media"
    const val MICROPHONE: String = "Microphone"
    /**
     * NOTIFICATIONS has no branch in getPermissions; PermissionFactory matches it first and builds
     * a NotificationPermission without calling getPermissions.
     */
    const val NOTIFICATIONS: String = "Notifications"
    const val PHONE: String = "Phone"
    const val SENSORS: String = "Sensors"
    const val SMS: String = "Sms"
    const val STORAGE: String = "Storage"

    /** Returns permissions...
     * Microphone -> [RECORD_AUDIO]
     * Sensors -> [BODY_SENSORS]
     * Contacts -> [READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS]
     * Storage -> [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE]
     * Calendar -> [READ_CALENDAR, WRITE_CALENDAR]
     * Sms -> [SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS]
     * Camera -> [CAMERA]
     * Media -> [READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO]
     * Phone -> [READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG, ADD_VOICEMAIL, USE_SIP, PROCESS_OUTGOING_CALLS]
     * Location -> [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION]
     * Undefined -> []
     * @param permissionGroup Permission group key.
     * @return List of required permission names.
     */
    fun getPermissions(permissionGroup: String?): Array<String> {
        // Each call builds a new array, so a caller may keep or modify the result without
        // affecting later calls.
        return when (permissionGroup) {
            MICROPHONE -> {
                arrayOf(RECORD_AUDIO)
            }
            SENSORS -> {
                arrayOf(BODY_SENSORS)
            }
            CONTACTS -> {
                arrayOf(
                    READ_CONTACTS,
                    WRITE_CONTACTS,
                    GET_ACCOUNTS
                )
            }
            // Under RuntimePermission every entry must be granted, so Storage counts as granted
            // only when both read and write external storage are held.
            STORAGE -> {
                arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            }
            CALENDAR -> {
                arrayOf(
                    READ_CALENDAR,
                    WRITE_CALENDAR
                )
            }
            SMS -> {
                arrayOf(
                    SEND_SMS,
                    RECEIVE_SMS,
                    READ_SMS,
                    RECEIVE_WAP_PUSH,
                    RECEIVE_MMS
                )
            }
            // All three media permissions must be held for Media to count as granted under
            // RuntimePermission.
            MEDIA -> {
                arrayOf(READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
            }
            CAMERA -> {
                arrayOf(Manifest.permission.CAMERA)
            }
            PHONE -> {
                arrayOf(
                    READ_PHONE_STATE,
                    CALL_PHONE,
                    READ_CALL_LOG,
                    WRITE_CALL_LOG,
                    ADD_VOICEMAIL,
                    USE_SIP,
                    PROCESS_OUTGOING_CALLS
                )
            }

            LOCATION -> {
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                )
            }

            else -> {
                // Null, unmatched keys, NOTIFICATIONS and UNKNOWN all yield an empty array, and a
                // RuntimePermission built from it is never granted, so
                // PermissionFactory.getPermission("Foo") always reports denied.
                arrayOf()
            }
        }
    }

    /**
     * Get all permission groups.
     *
     * @see getPermissionGroup
     * @see getPermissions
     * @return All permission keys.
     */
    fun getAll(): Array<String> = arrayOf(
        CALENDAR,
        CAMERA,
        CONTACTS,
        LOCATION,
        MICROPHONE,
        PHONE,
        SENSORS,
        SMS,
        STORAGE,
        NOTIFICATIONS,
        MEDIA
    )

    /**
     * Returns the permission group for [permission].
     *
     * @param permission Permission name.
     * @return Permission group or UNKNOWN (when not applicable).
     */
    @JvmStatic
    fun getPermissionGroup(permission: String): String {
        // Not a strict inverse of getPermissions: GET_ACCOUNTS_PRIVILEGED maps to CONTACTS though
        // that group does not list it, and POST_NOTIFICATIONS maps to NOTIFICATIONS, whose
        // getPermissions result is empty.
        return when (permission) {
            // Matching uses string equality, so a custom permission or a name differing in case
            // falls through to UNKNOWN.
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION -> LOCATION
            SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS -> SMS
            READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG, USE_SIP, PROCESS_OUTGOING_CALLS, ADD_VOICEMAIL -> PHONE
            READ_CALENDAR, WRITE_CALENDAR -> CALENDAR
            Manifest.permission.CAMERA -> CAMERA
            READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE -> STORAGE
            READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO -> MEDIA
            BODY_SENSORS -> SENSORS
            RECORD_AUDIO -> MICROPHONE
            POST_NOTIFICATIONS -> NOTIFICATIONS
            GET_ACCOUNTS_PRIVILEGED, GET_ACCOUNTS, READ_CONTACTS, WRITE_CONTACTS -> CONTACTS
            else -> UNKNOWN
        }
    }
}
