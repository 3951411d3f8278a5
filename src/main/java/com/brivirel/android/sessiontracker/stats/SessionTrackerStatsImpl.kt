/*
 * Records session events in a Room database and fires registered triggers to consumers on the UI
 * dispatcher. putSessionEvent stores each event and, for event 101, calls requestCheckEvents,
 * which starts at most one checkEvents coroutine at a time. That coroutine reads non-consumed
 * triggers keyed by session number and then by day count, offers each to the consumers, and writes
 * back the ones a consumer accepts. registerTriggers replaces the stored trigger definitions and
 * may be called once from the main thread unless allowUnsafeTriggerRegistration was called first.
 * Session numbers include a legacy count that migrate copies into SharedPreferences.
 */
package com.brivirel.android.sessiontracker.stats

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.room.Room
import com.brivirel.android.sessiontracker.stats.SessionTrackerStats.SessionTriggerConsumer
import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel
import com.brivirel.android.sessiontracker.trigger.TriggerRequest
import com.brivirel.android.sessiontracker.util.TimeManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Session tracker logic implementation class.
 *
 * @property context Context
 * @property sessionState Int
 * @property dbFactory DbFactory
 * @property uiDispatcher CoroutineDispatcher
 * @property ioDispatcher CoroutineDispatcher
 * @property db SessionStatsDB
 * @property prefs SharedPreferences
 * @property triggerConsumers MutableList<SessionTriggerConsumer>
 * @property legacySessionCount Int
 * @property triggersRegistered Boolean
 * @property allowUnsafeTriggerRegistration Boolean
 * @property checkEventsJob Job?
 */
internal class SessionTrackerStatsImpl constructor(
    private val context: Context,
    private var sessionState: Int,
    private val dbFactory: DbFactory,
    private val uiDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) :
    SessionTrackerStats {

    /**
     * Supplies the database instance, so another database can be injected through the primary
     * constructor.
     */
    interface DbFactory {
        fun createInstance(context: Context): SessionStatsDB
    }

    /**
     * Each call builds a new Room database on the named file; the lazy db property makes this
     * happen once per tracker.
     */
    class DefaultDbFactory : DbFactory {
        override fun createInstance(context: Context): SessionStatsDB =
            Room.databaseBuilder(context, SessionStatsDB::class.java, "session_tracker_stat.db").build()
    }

    object Constants {
        const val SESSION_TRACKER_STATS_PREFS = "session_tracker_stats"
        const val LEGACY_SESSION_COUNT = "legacySessionCount"
    }

    /**
     * Defaults to Dispatchers.Main for consumer callbacks and Dispatchers.IO for database work.
     */
    constructor(context: Context, sessionState: Int) : this(
        context,
        sessionState,
        DefaultDbFactory(),
        Dispatchers.Main,
        Dispatchers.IO
    )

    /**
     * Created on first use, which happens inside IO coroutines or Rx io-scheduler work rather than
     * on the main thread.
     */
    private val db by lazy {
        dbFactory.createInstance(context)
    }
    /**
     * Lazy, but the legacySessionCount initializer reads it during construction, so the
     * preferences file is opened when the tracker is built.
     */
    private val prefs by lazy {
        context.getSharedPreferences(
            Constants.SESSION_TRACKER_STATS_PREFS,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Copy-on-write lets checkTrigger iterate on an IO thread while consumers are added or removed
     * on the UI thread.
     */
    private val triggerConsumers = CopyOnWriteArrayList<SessionTriggerConsumer>()

    // compat variable
    private var legacySessionCount = prefs.getInt(Constants.LEGACY_SESSION_COUNT, 0)

    /**
     * Set by registerTriggers to enforce the once-only rule.
     */
    private var triggersRegistered = false
    private var allowUnsafeTriggerRegistration: Boolean = false
    /**
     * Holds the last checkEvents job so requestCheckEvents can avoid starting a second run while
     * one is active.
     */
    private var checkEventsJob: Job? = null

    /**
     * Lifts the once-only check in registerTriggers for every later call.
     */
    override fun allowUnsafeTriggerRegistration() {
        allowUnsafeTriggerRegistration = true
    }

    /**
     * Session-number triggers are checked before day triggers, and both share consumedGroups. A
     * group consumed in the first pass is skipped in the second, so at most one trigger per group
     * fires per run.
     */
    @VisibleForTesting
    internal fun checkEvents() = GlobalScope.launch(ioDispatcher) {
        val consumedGroups = mutableSetOf<String>()
        checkSessionIntervalTriggers(consumedGroups)
        checkAstronomicalDayTriggers(consumedGroups)
    }

    private fun checkSessionIntervalTriggers(consumedGroups: MutableSet<String>) {
        val sessionTriggerDao = db.triggerDao()
        // blockingGet parks this IO thread until the Single delivers its value through the main
        // thread, so the main looper must be free.
        val currentSession: Int = currentSession().blockingGet()
        sessionTriggerDao.readNonConsumedTriggers(currentSession.toLong(), 1L)
            .forEach { stm ->
                checkTrigger(consumedGroups, sessionTriggerDao, currentSession.toLong(), stm)
            }
    }

    private fun checkAstronomicalDayTriggers(consumedGroups: MutableSet<String>) {
        val sessionTriggerDao = db.triggerDao()
        val daysFromBeginning: Int = daysFromBeginning().blockingGet()
        sessionTriggerDao.readNonConsumedTriggers(daysFromBeginning.toLong(), 2L)
            .forEach { stm ->
                checkTrigger(
                    consumedGroups, sessionTriggerDao, daysFromBeginning.toLong(), stm
                )
            }
    }

    /**
     * Returns early for a group already consumed in this run. Otherwise the trigger is offered to
     * the consumers in list order, and the first one returning true claims it. For example, if
     * consumer A returns false and B returns true, the model gets lastConsumedValue = value and
     * consumedCount + 1, is written back, and its group is recorded. If no consumer accepts,
     * nothing is persisted.
     */
    private fun checkTrigger(
        consumedGroups: MutableSet<String>,
        sessionTriggerDao: SessionTriggerDao,
        value: Long,
        stm: SessionTriggerModel
    ) {
        if (consumedGroups.contains(stm.group)) {
            return
        }
        val trigger =
            SessionTrigger(tag = stm.tag, group = stm.group, value = value)
        triggerConsumers.forEach { stc ->
            if (isConsumed(trigger, stc)) {
                stm.lastConsumedValue = value
                stm.consumedCount = stm.consumedCount + 1
                sessionTriggerDao.insert(stm)
                consumedGroups.add(stm.group)
                return
            }
        }
    }

    /**
     * Blocks the calling IO thread while onTriggerEvent runs on the UI dispatcher, and returns the
     * consumer's Boolean.
     */
    private fun isConsumed(trigger: SessionTrigger, stc: SessionTriggerConsumer) =
        runBlocking(uiDispatcher) { stc.onTriggerEvent(trigger) }

    /**
     * Adds the stored session number to the migrated legacy count. For example, 3 stored sessions
     * plus a legacy count of 10 gives 13. The work runs on the Rx io scheduler and is delivered on
     * the main thread.
     */
    @SuppressLint("CheckResult")
    override fun currentSession(): Single<Int> {
        return Single.create<Int> { emitter ->
            emitter.onSuccess(db.sessionEventDao().currentSessionNumber + legacySessionCount)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    override fun daysFromBeginning(): Single<Int> = getDaysFromDate(TimeManager.getInstance().date())

    /**
     * Starts from the first session date, or from now when no session exists. The +1 counts the
     * first day, so a first session on Monday and a date on Wednesday give 2 + 1 = 3, and no
     * sessions give 1.
     */
    @SuppressLint("CheckResult")
    private fun getDaysFromDate(date: Date): Single<Int> {
        return Single.create<Date> { emitter ->
            val dateFromSessionEvent = db.sessionEventDao().firstSessionDate

            if (dateFromSessionEvent != null) {
                emitter.onSuccess(dateFromSessionEvent)
            } else {
                emitter.onSuccess(TimeManager.getInstance().date())
            }
        }.map { d -> daysBetween(d, date).toInt() + 1 } // count first day too
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both dates are truncated to midnight, then the start steps forward one calendar day at a
     * time until it is no longer before the end. This counts a shorter or longer daylight-saving
     * day as one day, and a start after the end gives 0.
     */
    private fun daysBetween(startDate: Date, endDate: Date): Long {
        var daysBetween: Long = 0
        val startCal = getDatePart(startDate)
        val endCal = getDatePart(endDate)
        while (startCal.before(endCal)) {
            startCal.add(Calendar.DAY_OF_MONTH, 1)
            daysBetween++
        }
        return daysBetween
    }

    private fun getDatePart(date: Date): Calendar {
        val calendar: Calendar = TimeManager.getInstance().calendar()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * The Job returned by migrateAsync is not kept or returned.
     */
    @SuppressLint("CheckResult")
    override fun migrate(callback: SessionTrackerStats.MigrationCallback, force: Boolean) {
        migrateAsync(callback, force)
    }

    /**
     * Once the key exists, later calls do nothing unless force is true, in which case the stored
     * count is overwritten. The in-memory field is also updated so currentSession reflects the new
     * count without a restart.
     */
    private fun migrateAsync(
        migrationCallback: SessionTrackerStats.MigrationCallback,
        force: Boolean
    ) = GlobalScope.launch(ioDispatcher) {
        if (prefs.contains(Constants.LEGACY_SESSION_COUNT) && !force) {
            return@launch
        }

        val previousSessionCount = migrationCallback.legacySessionCount
        prefs.edit().putInt(Constants.LEGACY_SESSION_COUNT, previousSessionCount).apply()
        legacySessionCount = previousSessionCount
    }

    /**
     * Runs on the IO dispatcher. sessionState is updated before requestCheckEvents because that
     * method only acts when the state is 101.
     */
    fun putSessionEvent(
        date: Date = TimeManager.getInstance().date(),
        sessionEvent: Int
    ) = GlobalScope.launch(ioDispatcher) {
        db.sessionEventDao()
            .insert(SessionEvent(date = date, sessionEvent = sessionEvent))
        sessionState = sessionEvent
        // 101 is the session start event
        if (sessionEvent == 101) {
            requestCheckEvents()
        }
    }

    /**
     * [triggers] registration can happen only once.
     * All register work happens on a background thread.
     * This method have to be called from the main thread.
     */
    @SuppressLint("CheckResult")
    override fun registerTriggers(vararg triggers: TriggerRequest) {
        if (isNotMainThread) {
            throw IllegalStateException("Method have to be call from main thread. Check javadoc.")
        }
        if (triggersRegistered && !allowUnsafeTriggerRegistration) {
            throw IllegalStateException("registerTriggers method can be called only once. Check javadoc.")
        }
        // Set before the asynchronous work starts, so a second call throws even if the first
        // registration has not finished.
        triggersRegistered = true
        registerTriggersAsync(*triggers)
    }

    @SuppressLint("CheckResult")
    override fun registerTriggers(triggers: List<TriggerRequest>) {
        registerTriggers(*triggers.toTypedArray())
    }

    /**
     * True when the current thread is not the main looper's thread.
     */
    private val isNotMainThread: Boolean
        get() = Looper.getMainLooper().thread != Thread.currentThread()

    /**
     * Stored triggers whose tags are absent from this call are deleted. Existing models keep their
     * lastConsumedValue and consumedCount, because only their configuration fields are
     * overwritten, and unknown tags get new models. For a duplicated tag, the second loop updates
     * the same model in order, so the last request's values are written.
     */
    private fun registerTriggersAsync(vararg triggers: TriggerRequest) = GlobalScope.launch(ioDispatcher) {
        val sessionTriggerDao = db.triggerDao()
        val newRequests: MutableMap<String, TriggerRequest> = mutableMapOf()
        val models: MutableMap<String, SessionTriggerModel> = mutableMapOf()
        triggers.forEach { newRequests[it.tag] = it }
        sessionTriggerDao.deleteNotIn(newRequests.keys.toList())
        sessionTriggerDao.readTriggersByTag(newRequests.keys.toList()).forEach { models[it.tag] = it }

        triggers.forEach { request ->
            val model = models[request.tag]
            if (model == null) {
                models[request.tag] =
                    SessionTriggerModel(
                        tag = request.tag,
                        group = request.group,
                        startOffset = request.startOffset,
                        interval = request.interval,
                        repeatCount = request.repeatCount,
                        repeatMode = request.repeatMode,
                        intervalUnit = request.intervalUnit
                    )
            } else {
                model.group = request.group
                model.startOffset = request.startOffset
                model.interval = request.interval
                model.repeatCount = request.repeatCount
                model.repeatMode = request.repeatMode
                model.intervalUnit = request.intervalUnit
            }
        }

        db.triggerDao().insert(models.values.toList())
    }

    /**
     * trigger can be unregistered at any point of session. All unregister work happens on a background thread.
     */
    @SuppressLint("CheckResult")
    override fun unregisterTrigger(vararg triggerTags: String) {
        unregisterTriggerAsync(*triggerTags)
    }

    @SuppressLint("CheckResult")
    override fun unregisterTrigger(triggerTags: List<String>) {
        unregisterTriggerAsync(*triggerTags.toTypedArray())
    }

    /**
     * Deletes the stored triggers with the given tags on the IO dispatcher.
     */
    private fun unregisterTriggerAsync(vararg triggerTag: String) = GlobalScope.launch(ioDispatcher) {
        db.triggerDao().delete(triggerTag.toList())
    }

    /**
     * Register a trigger consumer
     */
    @UiThread
    override fun registerTriggerConsumer(consumer: SessionTriggerConsumer) {
        // The consumer is offered triggers from the next checkEvents run onward.
        triggerConsumers.add(consumer)
    }

    /**
     * Remove a trigger consumer
     */
    @UiThread
    override fun unregisterTriggerConsumer(consumer: SessionTriggerConsumer) {
        triggerConsumers.remove(consumer)
    }

    /**
     * Synchronized so that two concurrent callers cannot both start a job. A new run starts only
     * when sessionState is 101 and no earlier job is still active. For example, a call made during
     * a running check is ignored.
     */
    override fun requestCheckEvents() {
        synchronized(this) {
            if (sessionState == 101) {
                if (checkEventsJob == null || checkEventsJob?.isActive?.not() == true) {
                    checkEventsJob = checkEvents()
                }
            }
        }
    }
}
