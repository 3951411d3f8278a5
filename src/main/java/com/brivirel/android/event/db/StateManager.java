package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.Room;

import bf.i_2;
import bf.l_2;
import bf.n_2;
import bf.o_2;

import com.brivirel.android.support.Optional;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import xf.a_2;

import yf.b_2;
import yf.c_2;

public class StateManager {
    /**
     * Wraps one single-thread executor; the field is static, so every use of it in this class
     * shares that one thread.
     */
    private static final n_2 WORK_SCHEDULER = a_2.b(Executors.newSingleThreadExecutor());
    private final AtomicBoolean isInitializationStarted = new AtomicBoolean(false);
    private final c_2 initializedSubject
            = yf.a_2.V(Boolean.FALSE);
    private final c_2 eventSubject
            = b_2.U();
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
        o_2.d(
                () -> StateManager.openDatabase(context)
        ).i(a_2.c())
                .g(
                        analyticsDatabase -> StateManager.this.onDatabaseReady(
                                (AnalyticsDatabase) analyticsDatabase
                        ), throwable -> StateManager.this.onInitFailed(
                                (Throwable) throwable));
    }

    public boolean isInitialized() {
        return (boolean) this.initializedSubject.g();
    }

    public i_2 observeIsInitialized() {
        return this.initializedSubject;
    }

    /**
     * The request text is run as raw SQL; see queryEventExists for how the count becomes a
     * Boolean.
     */
    public o_2 checkEvent(final StateManagerRequest request) {
        return this.observeAfterInitialization(
                i_2.y(
                        () -> StateManager.this.queryEventExists(request))).G(Boolean.FALSE);
    }

    public o_2 getAppEvent(final String eventId) {
        return this.observeAfterInitialization(
                i_2.y(
                        () -> StateManager.this.loadAppEvent(eventId))
                        .N(StateManager.WORK_SCHEDULER)
        ).G(Optional.empty());
    }

    /**
     * Any row count above zero counts as present; a count of 0 gives false.
     */
    private Boolean queryEventExists(StateManagerRequest request) throws Exception {
        k2.a_2 sql = new k2.a_2(request.getQuery());
        return this.appEventDao.executeRawQuery(sql)
                > 0L;
    }

    /**
     * A missing event becomes an empty Optional rather than null.
     */
    private Optional loadAppEvent(String eventId) throws Exception {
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

    /**
     * Order matters: appEventDao is assigned before initializedSubject is given true, because work
     * gated by observeAfterInitialization uses the DAO.
     */
    private void onDatabaseReady(AnalyticsDatabase database) throws Exception {
        this.appEventDao = database.appEventDao();

        this.initializedSubject.c(true);
    }

    /**
     * On failure appEventDao stays null and isInitializationStarted stays set, so calling init
     * again does nothing.
     */
    private void onInitFailed(Throwable throwable) throws Exception {
        nl.a_2.d(throwable, "StateManager init fail");
        this.initializedSubject.c(false);
    }

    /**
     * Null events are dropped silently.
     */
    public void registerEvent(final AppEvent appEvent) {
        if (appEvent == null) {
            return;
        }
        this.eventSubject.c(appEvent);
    }

    /**
     * The single inserting pipeline is built here, once, because Holder creates the only instance.
     */
    private StateManager() {
        // Wait for valid initialization
        // Pass the event to a worker thread
        // Subscribe immediately
        this.observeAfterInitialization(this.eventSubject)
                .C(StateManager.WORK_SCHEDULER)
                .o(appEvent -> StateManager.this.insertEvent((AppEvent) appEvent))
                .I();
    }

    private void insertEvent(final AppEvent appEvent) throws Exception {
        this.appEventDao.insert(appEvent);
    }

    /**
     * Gates the source on initialization: values from initializedSubject are checked with isTrue,
     * and passSource then swaps in the source.
     */
    private <T> i_2 observeAfterInitialization(i_2 sourceObservable) {
        return this.initializedSubject
                .q(value -> StateManager.isTrue((Boolean) value))
                .O(1L)
                .r(value -> StateManager.passSource(
                        sourceObservable, (Boolean) value));
    }

    private static boolean isTrue(Boolean b) throws Exception {
        return b;
    }

    private static l_2 passSource(
            i_2 observable, Boolean unused) throws Exception {
        // The initialization flag is ignored, only the source is passed on
        return observable;
    }

    /**
     * INSTANCE is created when Holder is first loaded; class initialization makes that lazy and
     * thread-safe.
     */
    public static class Holder {
        private static final StateManager INSTANCE = new StateManager();

        public static StateManager getInstance() {
            return StateManager.Holder.INSTANCE;
        }

        private Holder() {}
    }
}
