/*
 * Exposes Adjust attribution fields and identifiers as read-only properties, each computed fresh
 * on every read. The attribution values are null whenever Adjust has no attribution yet. The
 * install UUID has no public getter, so two private getters read the private uuid field by
 * reflection. The first reads it from the live default instance. The second reads it from the
 * activity state Adjust persisted. adjustAndroidUuid uses the live value first.
 */
package com.brivirel.device.info

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.AppContext
import java.lang.reflect.Field
import timber.log.Timber

object AnalyticsInfo {

    private val context = AppContext.app

    val adjustCampaign: String?
        get() = Adjust.getAttribution()?.campaign

    val adjustSdkVersion: String?
        get() = try {
            "android4.33.4"
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    val adjustClickLabel: String?
        get() = Adjust.getAttribution()?.clickLabel

    val adjustId: String?
        get() = Adjust.getAdid()

    val adjustNetwork: String?
        get() = Adjust.getAttribution()?.network

    val adjustCreative: String?
        get() = Adjust.getAttribution()?.creative

    val adjustAdGroup: String?
        get() = Adjust.getAttribution()?.adgroup

    val adjustTrackerName: String?
        get() = Adjust.getAttribution()?.trackerName

    val adjustTrackerToken: String?
        get() = Adjust.getAttribution()?.trackerToken

    /**
     * Walks instance, activityHandler, activityState, uuid in that order. A missing field, a null
     * link or a non-String value throws, and the exception is logged and turned into null so the
     * fallback runs.
     */
    private val adjustAndroidUuid1: String?
        get() {
            return try {
                val instance = Adjust.getDefaultInstance()
                val ah: Field = getField(AdjustInstance::class.java, "activityHandler")
                ah.setAccessible(true)
                val activityHandler: Any = ah.get(instance)
                val as1: Field = getField(ActivityHandler::class.java, "activityState")
                as1.setAccessible(true)
                val activityState: Any = as1.get(activityHandler)
                val uuidF: Field = getField(ActivityState::class.java, "uuid")
                uuidF.setAccessible(true)
                uuidF.get(activityState) as String
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    /**
     * Deserializes the activity state saved under the storage key. If nothing is stored, this
     * returns null without logging.
     */
    private val adjustAndroidUuid2: String?
        get() {
            try {
                val storageKey = "AdjustIoActivityState"
                val NULL = "Activity state"
                val activityState: ActivityState? = Util.readObject(
                    context,
                    storageKey,
                    NULL,
                    ActivityState::class.java
                )
                if (activityState != null) {
                    val uuidF: Field = getField(ActivityState::class.java, "uuid")
                    uuidF.setAccessible(true)
                    return uuidF.get(activityState) as String
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

    /**
     * Tries the class itself, then each superclass in turn, so inherited fields are found. Once
     * the chain runs out of superclasses, the first NoSuchFieldException is rethrown.
     */
    @Throws(NoSuchFieldException::class)
    private fun getField(clss: Class<*>, fieldName: String): Field {
        return try {
            clss.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            val superClass: Class<*> = clss.superclass ?: throw e
            getField(superClass, fieldName)
        }
    }

    /**
     * The persisted state is read only when the live lookup yields null.
     */
    val adjustAndroidUuid: String?
        get() = adjustAndroidUuid1 ?: adjustAndroidUuid2
}
