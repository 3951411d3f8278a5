/*
 * Sets up process-wide services when the app starts: it builds the dependency graph, injects this
 * object's fields, and then configures WorkManager, logging, tracking, billing and the
 * notification channel using those fields. Order matters: the debug host is stored before the
 * graph is built, injection has to finish before any lateinit field is read, and the analytics
 * trees are planted before the LogTree. Fetching products runs in a coroutine on the injected
 * scope, so onCreate returns without waiting for it. The injected DispatchingAndroidInjector is
 * handed back through HasAndroidInjector so that dagger.android can inject other components.
 */
package com.cynolor.grammatica.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.ActionCounterListener
import app.analytics.FacebookEventTracker
import app.analytics.FileLogger
import app.analytics.FirebaseEventTracker
import app.analytics.MilestoneSyncer
import app.analytics.ThrottledEventRecorder
import app.debugmenu.DebugSettings
import app.di.AppComponent
import app.di.AppModule
import app.di.MapWorkerFactory
import app.dispatch.AppIdentifiers
import app.injection.SubscriptionInitializer
import app.keyboard.status.KeyboardEnabledMonitor
import app.license.UserLoginObserver
import logging.Logger
import app.logging.tree.LogTree
import app.net.DebugHostStore
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import app.theme.ThemeManager
import app.tracking.TrackingSdkInitializer
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cynolor.subscriptionkit.purchase.PurchaseCoordinator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.UserSettings

class MainApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appIdentifiers: AppIdentifiers

    @Inject
    lateinit var purchaseCoordinator: PurchaseCoordinator

    @Inject
    lateinit var appStartup: SubscriptionInitializer

    @Inject
    lateinit var networkWatcher: KeyboardEnabledMonitor

    @Inject
    lateinit var loginStatusChangeProcessor: UserLoginObserver

    @Inject
    lateinit var backendTracker: ThrottledEventRecorder

    @Inject
    lateinit var milestonesTracker: MilestoneSyncer

    @Inject
    lateinit var actionCounter: ActionCounterListener

    @Inject
    lateinit var billingChecker: BillingChecker

    @Inject
    lateinit var appDefaultScope: CoroutineScope

    @Inject
    lateinit var debugSetting: DebugSettings

    @Inject
    lateinit var trackingSdkInitializer: TrackingSdkInitializer

    @Inject
    lateinit var workerFactory: MapWorkerFactory

    /**
     * Returns the dispatcher filled in by inject; reading it before onCreate has injected would
     * throw UninitializedPropertyAccessException.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this and post
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Notifications must be posted with this same id to use this channel; creating a
            // channel whose id already exists does not replace its importance.
            val mChannel = NotificationChannel("grammatica_channel", name, importance)
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    override fun onCreate() {
        super.onCreate()

        setTheme(R.style.Theme_Typeright)

        // The debug host (set in the debug menu) is read before the graph picks its server hosts.
        DebugHostStore.init(this)

        // Populates every @Inject lateinit field; all code below reads those fields, so this must
        // stay ahead of them.
        AppComponent.builder()
                .appModule(AppModule(this))
                .build()
                .inject(this)

        // Manual initialization wires in the injected worker factory so that workers can receive
        // dependencies; it may run only once per process and must come before any
        // WorkManager.getInstance call.
        WorkManager.initialize(this, Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.ERROR)
            .setWorkerFactory(workerFactory)
            .build()
        )

        ThemeManager.initialize(userSettings)

        // Log all analytics events to the backend, milestones, action counter, Facebook and Firebase
        val facebookAppEventsLogger = AppEventsLogger.newLogger(this)
        // Every planted tree receives each logged event, so one Logger call fans out to the
        // backend, milestones, action counter and Facebook; Firebase is appended next.
        val eventLoggers = mutableListOf<Logger.Tree>(
                backendTracker,
                milestonesTracker,
                actionCounter,
                FacebookEventTracker(facebookAppEventsLogger))

        val firebaseAppAnalytics = FirebaseAnalytics.getInstance(this)
        val crashlytics = FirebaseCrashlytics.getInstance()
        eventLoggers += FirebaseEventTracker(firebaseAppAnalytics, crashlytics)

        Logger.plant(*eventLoggers.toTypedArray())

        // Tags crash reports with the local install id so they can be matched to this install.
        FirebaseCrashlytics.getInstance().setUserId(appIdentifiers.localInstallId)

        // Write logs to a file when enabled in the debug settings
        if (debugSetting.isWriteToLogfile) {
            // Planted only when the debug flag is set, in addition to the analytics trees.
            Logger.plant(FileLogger(this))
        }

        trackingSdkInitializer.start()

        // Accessed only to make sure these are injected
        networkWatcher
        loginStatusChangeProcessor

        // Discover in-app purchase products
        appStartup.initialize(this)
        // With no billing provider nothing is fetched; otherwise products are loaded in the
        // background, and any exception is logged rather than thrown so that a failed fetch cannot
        // crash startup.
        when (billingChecker.preferredProvider) {
            BillingType2.NONE -> { }
            else -> {
                appDefaultScope.launch {
                    Logger.log("SUBS calling fetchProducts in MainApplication")
                    try {
                        purchaseCoordinator.fetchProducts()
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
        }

        // Planted after the analytics trees and the product fetch launch.
        Logger.plant(LogTree())

        // Created last, after the other startup steps have run.
        createNotificationChannel()
    }
}
