/*
 * Static setters, one per dependency, that each write the given object straight onto one field of
 * a MainApplication. No setter reads or checks its argument or any other field, so they can run in
 * any order, and a second call to the same setter replaces the earlier value. Several setter names
 * differ from the field or type they handle; the comments below name the field each of those sets.
 */
package app.injection;

import app.analytics.ActionCounterListener;
import app.analytics.MilestoneSyncer;
import app.analytics.ThrottledEventRecorder;
import app.debugmenu.DebugSettings;
import app.di.MapWorkerFactory;
import app.dispatch.AppIdentifiers;
import app.keyboard.status.KeyboardEnabledMonitor;
import app.license.UserLoginObserver;
import app.purchase2.BillingChecker;
import kotlinx.coroutines.CoroutineScope;
import settings.UserSettings;
import app.tracking.TrackingSdkInitializer;
import com.cynolor.grammatica.android.MainApplication;
import com.cynolor.subscriptionkit.purchase.PurchaseCoordinator;

import dagger.android.DispatchingAndroidInjector;

public abstract class MainApplicationInjector {

    public static void injectAndroidInjector(MainApplication mainApplication, DispatchingAndroidInjector dispatchingAndroidInjector) {
        mainApplication.androidInjector = dispatchingAndroidInjector;
    }

    public static void injectUserSettings(MainApplication mainApplication, UserSettings userSettings) {
        mainApplication.userSettings = userSettings;
    }

    /**
     * Writes the field named debugSetting, in the singular, from a DebugSettings object.
     */
    public static void injectDebugSetting(MainApplication mainApplication, DebugSettings debugSettings) {
        mainApplication.debugSetting = debugSettings;
    }

    /**
     * Stores the UserLoginObserver in the field named loginStatusChangeProcessor.
     */
    public static void injectLoginStatusChangeProcessor(MainApplication mainApplication, UserLoginObserver userLoginObserver) {
        mainApplication.loginStatusChangeProcessor = userLoginObserver;
    }

    /**
     * Stores the SubscriptionInitializer in the field named appStartup.
     */
    public static void injectAppStartup(MainApplication mainApplication, SubscriptionInitializer subscriptionInitializer) {
        mainApplication.appStartup = subscriptionInitializer;
    }

    /**
     * The ThrottledEventRecorder goes into the field named backendTracker.
     */
    public static void injectBackendTracker(MainApplication mainApplication, ThrottledEventRecorder backendStatsTracker) {
        mainApplication.backendTracker = backendStatsTracker;
    }

    public static void injectTrackingSdkInitializer(MainApplication mainApplication, TrackingSdkInitializer trackingSdkInitializer) {
        mainApplication.trackingSdkInitializer = trackingSdkInitializer;
    }

    public static void injectAppIdentifiers(MainApplication mainApplication, AppIdentifiers appIdentifiers) {
        mainApplication.appIdentifiers = appIdentifiers;
    }

    /**
     * Stores a KeyboardEnabledMonitor in the field named networkWatcher.
     */
    public static void injectNetworkWatcher(MainApplication mainApplication, KeyboardEnabledMonitor keyboardEnabledMonitor) {
        mainApplication.networkWatcher = keyboardEnabledMonitor;
    }

    /**
     * Despite the method name, this writes the billingChecker field from a BillingChecker.
     */
    public static void injectPreferences(MainApplication mainApplication, BillingChecker billingChecker) {
        mainApplication.billingChecker = billingChecker;
    }

    /**
     * Stores the MilestoneSyncer in the field named milestonesTracker.
     */
    public static void injectMilestonesTracker(MainApplication mainApplication, MilestoneSyncer milestoneSyncer) {
        mainApplication.milestonesTracker = milestoneSyncer;
    }

    /**
     * The given CoroutineScope is stored as appDefaultScope.
     */
    public static void injectAppDefaultScope(MainApplication mainApplication, CoroutineScope appScope) {
        mainApplication.appDefaultScope = appScope;
    }

    /**
     * The ActionCounterListener is stored in the field named actionCounter.
     */
    public static void injectActionCounter(MainApplication mainApplication, ActionCounterListener listener) {
        mainApplication.actionCounter = listener;
    }

    public static void injectWorkerFactory(MainApplication mainApplication, MapWorkerFactory mapWorkerFactory) {
        mainApplication.workerFactory = mapWorkerFactory;
    }

    public static void injectPurchaseCoordinator(MainApplication mainApplication, PurchaseCoordinator coordinator) {
        mainApplication.purchaseCoordinator = coordinator;
    }
}
