/*
 * Persists app events into a Room database and answers existence queries against it, all gated on
 * an initialization flag. init opens the database once on the io scheduler, then pushes true, or
 * false on failure, into initializedSubject. observeAfterInitialization waits for the first true
 * before subscribing to any source. Events passed to registerEvent are buffered in a
 * single-subscriber subject until then and inserted on one worker thread. That thread also runs
 * every query, so DAO work is serialized.
 */
package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.Room;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Optional;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.UnicastSubject;
import io.reactivex.subjects.Subject;

public class StateManager {
    /**
     * One thread backs this scheduler, so inserts and queries run one at a time in submission
     * order.
     */
    private static final Scheduler WORK_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());
    private final AtomicBoolean isInitializationStarted = new AtomicBoolean(false);
    /**
     * Starts at false and replays its latest value, so late subscribers and isInitialized see the
     * current state at once.
     */
    private final Subject initializedSubject
            = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * Holds events pushed before the database is ready; its only subscriber is the one made in the
     * constructor.
     */
    private final Subject eventSubject
            = UnicastSubject.create();
    private AppEventDao appEventDao;

    public static StateManager getInstance() {
        return StateManager.Holder.getInstance();
    }

    @SuppressLint("CheckResult")
    public void init(final Context context) {
        // Start initialization if it wasn't started before
        if (this.isInitializationStarted.getAndSet(true)) {
            return;
        }
        // The started flag is never reset, so after a failed open the ready flag stays false and
        // later init calls return early.
        Single.fromCallable(
                () -> StateManager.openDatabase(context)
        ).subscribeOn(Schedulers.io())
                .subscribe(
                        analyticsDatabase -> StateManager.this.onDatabaseReady(
                                (AnalyticsDatabase) analyticsDatabase
                        ), throwable -> StateManager.this.onInitFailed(
                                (Throwable) throwable));
    }

    public boolean isInitialized() {
        // Does not wait in practice, because the subject always holds a value, which is false
        // until the database opens.
        return (boolean) this.initializedSubject.blockingFirst();
    }

    public Observable observeIsInitialized() {
        return this.initializedSubject;
    }

    public Single checkEvent(final StateManagerRequest request) {
        // Stays pending until initialization succeeds; the callable yields one Boolean, so
        // single(FALSE) only applies if nothing is emitted.
        return this.observeAfterInitialization(
                Observable.fromCallable(
                        () -> StateManager.this.queryEventExists(request))
                        .subscribeOn(StateManager.WORK_SCHEDULER)
        ).single(Boolean.FALSE);
    }

    public Single getAppEvent(final String eventId) {
        return this.observeAfterInitialization(
                Observable.fromCallable(
                        () -> StateManager.this.loadAppEvent(eventId))
                        .subscribeOn(StateManager.WORK_SCHEDULER)
        ).single(Optional.empty());
    }

    private Boolean queryEventExists(StateManagerRequest request) throws Exception {
        androidx.sqlite.db.SimpleSQLiteQuery sql = new androidx.sqlite.db.SimpleSQLiteQuery(request.getQuery());
        // True when the COUNT(*) built by StateManagerRequest is at least 1.
        return this.appEventDao.executeRawQuery(sql)
                > 0L;
    }

    private Optional loadAppEvent(String eventId) throws Exception {
        // A missing row, null from the DAO, becomes Optional.empty rather than an error.
        return Optional.ofNullable(this.appEventDao.getInfoAndData(eventId));
    }

    private static AnalyticsDatabase openDatabase(Context context) throws Exception {
        return Room
                .databaseBuilder(
                        context,
                        AnalyticsDatabase.class,
                        "analytics_sdk.db")
                .build();
    }

    private void onDatabaseReady(AnalyticsDatabase database) throws Exception {
        // The DAO must be set before emitting true, because that emission is what lets waiting
        // queries and inserts reach it.
        this.appEventDao = database.appEventDao();

        this.initializedSubject.onNext(true);
    }

    private void onInitFailed(Throwable throwable) throws Exception {
        timber.log.Timber.d(throwable, "StateManager init fail");
        // Waiters filter on true, so after this they keep waiting rather than failing.
        this.initializedSubject.onNext(false);
    }

    public void registerEvent(final AppEvent appEvent) {
        if (appEvent == null) {
            return;
        }
        // Null events are dropped above, so they never reach the subject.
        this.eventSubject.onNext(appEvent);
    }

    private StateManager() {
        // Wait for valid initialization
        // Pass the event to a worker thread
        // Subscribe immediately
        this.observeAfterInitialization(this.eventSubject)
                .observeOn(StateManager.WORK_SCHEDULER)
                .doOnNext(appEvent -> StateManager.this.insertEvent((AppEvent) appEvent))
                .subscribe();
    }

    private void insertEvent(final AppEvent appEvent) throws Exception {
        this.appEventDao.insert(appEvent);
    }

    private <T> Observable observeAfterInitialization(Observable sourceObservable) {
        // take(1) means the source is subscribed once, on the first true, even if the flag is
        // emitted again.
        return this.initializedSubject
                .filter(value -> StateManager.isTrue((Boolean) value))
                .take(1L)
                .flatMap(value -> StateManager.passSource(
                        sourceObservable, (Boolean) value));
    }

    private static boolean isTrue(Boolean b) throws Exception {
        return b;
    }

    private static ObservableSource passSource(
            Observable observable, Boolean unused) throws Exception {
        // The initialization flag is ignored, only the source is passed on
        return observable;
    }

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        private static final StateManager INSTANCE = new StateManager();

        public static StateManager getInstance() {
            return StateManager.Holder.INSTANCE;
        }

        private Holder() {}
    }
}
