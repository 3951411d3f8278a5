/*
 * Tracks the grant state of each permission group the app requests, reporting it to BigFoot and to
 * registered listeners. init reads the requested permissions and turns them into one Permission
 * per known group. Listeners first get that list through onReady, and then activity lifecycle
 * events are watched. Once at start, and whenever an activity's latest recorded state is 102, each
 * group whose stored state differs from its current grant is counted, stored, logged and sent to
 * onChanged.
 */
package com.brivirel.bigfoot.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Pair
import android.util.SparseArray
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.withSource
import java.util.LinkedList
import java.util.Locale
import timber.log.Timber

@SuppressLint("CheckResult")
internal object PermissionTracker {

    private val mContext = AppContext.app
    private val listeners: MutableSet<PermissionListener> = mutableSetOf()
    /**
     * Created on first use, which happens on a computation thread inside reportChangedState.
     */
    private val mSettings: PermissionSettings by lazy { PermissionSettings(mContext) }
    private val source = "com.brivirel.bigfoot:2.58.2"

    // lifecycle states seen so far, keyed by the activity's hash code
    private var mActivityStateMap: SparseArray<MutableList<Int>>? = null

    /**
     * Maps each requested permission to its group name, keeps each group once, drops "Unknown" and
     * builds one Permission per group. Two permissions of the same group yield one entry. Errors
     * are only logged, so onFinish does not run when the lookup fails.
     */
    private fun initCurrentState(onFinish: (List<Permission>) -> Unit) {
        Observable.create<Array<String>> { emitter ->
            try {
                val info = mContext.packageManager
                    .getPackageInfo(mContext.packageName, PackageManager.GET_PERMISSIONS)
                // A null array becomes empty, so onFinish then receives an empty list.
                emitter.onNext(info.requestedPermissions ?: emptyArray())
                emitter.onComplete()
            } catch (e: PackageManager.NameNotFoundException) {
                emitter.onError(e)
            }
        }
            .subscribeOn(Schedulers.computation())
            .flatMap { perms -> Observable.fromIterable(perms.toList()) }
            .map { PermissionGroup.getPermissionGroup(it) }
            .distinct()
            .filter { it != "Unknown" }
            .map { PermissionFactory.getPermission(it) }
            .toList()
            .subscribe({ onFinish(it) }, { Timber.e(it) })
    }

    private fun notifyListenersChange(permission: Permission, incCount: Int, activityState: Int) {
        listeners.forEach { it.onChanged(permission, incCount, activityState) }
    }

    /**
     * The property key is lowercased with Locale.US so it does not depend on the device locale.
     * For example, a name of "Body Sensors" gives "permission_body_sensors".
     */
    private fun reportBigFootPermission(permission: Permission) {
        val isGranted = permission.isGranted(mContext)
        val permissionEvent = PermissionEvent(permission.name, isGranted)
        BigFoot.logEvent(permissionEvent.withSource(source))

        BigFoot.setProperty(
            "permission_" + permission.name.lowercase(Locale.US).replace(" ", "_"),
            if (isGranted) "granted"
            else "denied"
        )
    }

    /**
     * A group passes the filter only when its stored state differs from its current grant. The
     * group's defaultState is used when nothing is stored yet.
     */
    private fun reportChangedState(activityState: Int, permissions: List<Permission>) {
        Observable.fromIterable(permissions)
            .subscribeOn(Schedulers.computation())
            .filter { mSettings.getPermissionGroupState(it.name, it.defaultState) != it.isGranted(mContext) }
            .doOnNext { permission ->
                val incCount: Int = mSettings.incPermissionGroupCount(permission.name)
                val isGranted: Boolean = permission.isGranted(mContext)
                // Storing the new state means the same change is not reported again on the next
                // check.
                mSettings.setPermissionGroupState(permission.name, isGranted)
                reportBigFootPermission(permission)
                notifyListenersChange(permission, incCount, activityState)
            }
            .subscribe({}, { Timber.e(it) })
    }

    private fun reportCurrentState(permissions: List<Permission>) {
        runCatching {
            listeners.forEach { it.onReady(permissions) }
        }.onFailure { Timber.e(it) }
    }

    @SuppressLint("CheckResult")
    private fun startTracking(permissions: List<Permission>) {
        // Each call replaces the map, dropping states recorded by any earlier call.
        mActivityStateMap = SparseArray()

        SessionTracker.getInstance().asActivityObservable()
            .subscribeOn(Schedulers.computation())
            .doOnNext { data: Pair<Int, Activity> ->
                val hashCode = data.second.hashCode()
                var states = mActivityStateMap!![hashCode]
                // An activity's first event creates its list, so the map lookup in the next step
                // is non-null.
                if (states == null) {
                    states = LinkedList()
                    mActivityStateMap!!.put(hashCode, states)
                }
                states.add(data.first)
            }
            .map { data: Pair<Int, Activity> ->
                val hashCode = data.second.hashCode()
                val states: MutableList<Int> = mActivityStateMap!![hashCode]
                // state 202 ends tracking of this activity
                if (data.first == 202) {
                    // The entry is removed from the map, but the list already read is still passed
                    // downstream for this event.
                    mActivityStateMap!!.remove(hashCode)
                }
                states
            }
            .filter { states: MutableList<Int> ->
                states[states.size - 1] == 102
            }
            // 1 when the state before the last one was 200, else 0
            .map { states: MutableList<Int> ->
                if (states.getOrNull(states.size - 2) == 200) 1
                else 0
            }
            .startWith(0)
            .subscribe(
                { activityState: Int -> reportChangedState(activityState, permissions) },
                { Timber.e(it) }
            )
    }

    fun addListener(listener: PermissionListener) {
        listeners.add(listener)
    }

    /**
     * Builds a Permission for the group name and reads its current grant. Nothing is stored or
     * reported.
     */
    fun getGroupState(group: String): kotlin.Pair<String, Boolean> {
        return getPermissionState(PermissionFactory.getPermission(group))
    }

    fun getPermissionState(permission: Permission): kotlin.Pair<String, Boolean> {
        return kotlin.Pair(permission.name, permission.isGranted(mContext))
    }

    fun init() {
        initCurrentState {
            // onReady is delivered before tracking starts, ahead of any change reported by the
            // initial check.
            reportCurrentState(it)
            startTracking(it)
        }
    }


    fun removeListener(listener: PermissionListener) {
        listeners.remove(listener)
    }

}
