/*
 * Assembles the app's object graph by hand and serves it to the application, every screen, the
 * input method service, the view models and the workers. The constructor only stores providers.
 * Nothing is built until a provider's get() runs, and that lambda then calls get() on the
 * providers it depends on, so one first read can build a whole chain. inject(MainApplication)
 * makes the first reads at startup and installs the dispatching injector and the worker factory,
 * through which screens, view models and workers reach the graph later.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import account.ui.AccountFormFragment;
import account.ui.AccountWelcomeFragment;
import account.ui.AuthViewModel;
import account.ui.CreateAccountFragment;
import account.ui.ForgotPasswordFragment;
import account.ui.SignInFragment;
import app.account.AccountDeletionFragment;
import app.account.EditProfileFragment;
import app.account.PaywallViewModelInjector;
import app.account.ProfileFragment;
import app.account.PurchaseViewModelInjector;
import app.account.SubscriptionViewModelFactory;
import app.account.ValidationViewModelInjector;
import app.analytics.ActionCounterListener;
import app.analytics.MilestoneSyncer;
import app.analytics.ThrottledEventRecorder;
import app.calviria.KeyboardLanguagesSettingsFragment;
import app.calviria.KeyboardLayoutsFragment;
import app.calviria.KeyboardLayoutsViewModel;
import app.calviria.LanguageInjector;
import app.calviria.LanguageInjectorTwo;
import app.calviria.LanguageSettingsInjector;
import app.calviria.RecognizerProvider;
import app.context.AesCipher;
import app.corrections.CorrectionsFetcher;
import app.debugmenu.DebugGeneralFragment;
import app.debugmenu.DebugMenuFragment;
import app.debugmenu.DebugMenuGoogleFragment;
import app.debugmenu.DebugSettings;
import app.di2.DatabaseModule;
import app.di2.NetworkModule;
import app.di2.ViewModelFactory;
import app.dialects.DialectResolver;
import app.dictionary.DictionaryActivityHelper;
import app.dictionary.DictionaryRepository;
import app.dictionary.DictionaryService;
import app.dictionary.DictionaryViewModel;
import app.dictionary.DictionaryViewModelProvider;
import app.dictionary.UserDictionaryFragment;
import app.dispatch.AppIdentifiers;
import app.dispatch.CoroutineDispatchers;
import app.dispatch.DeviceInfo;
import app.dispatch.TaskLauncher;
import app.emoji.EmojiRepository;
import app.header.BillingServiceFactory;
import app.header.ControllerFactory;
import app.header.HuaweiSubscriptionViewModel;
import app.header.PurchaseViewModel;
import app.header.ZalriLioViewModel;
import app.injection.LaunchActivityInjector;
import app.injection.MainApplicationInjector;
import app.injection.SubscriptionInitializer;
import app.injection2.NavigationActivityInjector;
import app.injection2.SwitchViewModel;
import app.injection2.SwitchViewModelFactory;
import app.keyboard.ApplicationComponentFactory;
import app.keyboard.KeyboardControllerFactory;
import app.keyboard.KeyboardMembersInjector;
import app.keyboard.KeyboardViewModel;
import app.keyboard.SuggestionViewModel;
import app.keyboard.setup.KeyboardSetupFragment;
import app.keyboard.setup.KeyboardSetupViewModel;
import app.keyboard.status.KeyboardEnabledMonitor;
import app.languages.LanguagePickerInjector;
import app.languages.LanguagePickerViewModel;
import app.languages.LanguagePickerViewModelProvider;
import app.license.LicenseChangeProcessor;
import app.license.LicenseManager;
import app.license.PlusProductProvider;
import app.license.SessionLicenseStore;
import app.license.UserLoginObserver;
import app.net.AuthenticationStore;
import app.net.RetryCallAdapterFactory;
import app.onboarding.languages.LanguageOnboardingFragment;
import app.onboarding.languages.LanguageOnboardingViewModel;
import app.prediction.AutocompletePredictor;
import app.prediction.AutocorrectPredictor;
import app.prediction.TextPredictor;
import app.purchase.PurchaseInventoryClient;
import app.purchase.ServiceFactory;
import app.purchase2.BillingChecker;
import app.purchase2.BillingConfig;
import app.purchase2.SubscriptionInfo;
import app.restore.RestorePurchasesFragment;
import app.restore.SubscriptionOverviewFragment;
import app.restore.SubscriptionOverviewViewModel;
import app.review.ResourceHelper;
import app.sentences.TextManager;
import app.subscription.InAppPurchaseFragment;
import app.subscription.OnboardingPopFragment;
import app.subscription.PaywallScreenRouter;
import app.subscription.PopOfferFragment;
import app.subscription.RestorePurchaseNavigator;
import app.tracking.EventTracker;
import app.tracking.TrackingRepository;
import app.tracking.TrackingSdkInitializer;
import app.translation.DialectPreferences;
import app.translation.TranslationProvider;
import app.translation.TranslatorFactory;
import app.ui.ErrorResourcesDialog;
import app.ui.LocaleProvider;
import app.zalrilio.BaseZalriLioFragment;
import app.zalrilio.PurchaseScreens;
import app.zalrilio.ZalriLioSettings;
import com.cynolor.appkit.AppDatabase;
import com.cynolor.appkit.tracking.backendtrackingapi.TrackingApi;
import com.cynolor.appkit.tracking.milestonesapi.MilestonesApi;
import com.cynolor.grammatica.android.LaunchActivity;
import com.cynolor.grammatica.android.MainApplication;
import com.cynolor.grammatica.android.backendsync.DictionaryFullSyncWorker;
import com.cynolor.grammatica.android.backendsync.DictionaryFullSyncWorkerFactory;
import com.cynolor.grammatica.android.backendsync.DictionarySyncToBackendWorker;
import com.cynolor.grammatica.android.backendsync.DictionarySyncToBackendWorkerFactory;
import com.cynolor.grammatica.android.backendsync.LicenseRefreshWorker;
import com.cynolor.grammatica.android.backendsync.LicenseRefreshWorkerFactory;
import com.cynolor.grammatica.android.backendsync.UserSyncWorker;
import com.cynolor.grammatica.android.backendsync.UserSyncWorkerFactory;
import com.cynolor.grammatica.android.corrections.api.CorrectionsApi;
import com.cynolor.grammatica.android.dictionary.DictionaryActivity;
import com.cynolor.grammatica.android.dictionary.DictionaryDatabase;
import com.cynolor.grammatica.android.dictionary.api.DictionaryApi;
import com.cynolor.grammatica.android.keyboard.TyperightLatinIME;
import com.cynolor.grammatica.android.keyboard.emoji.AddKeyboardOverlayActivity;
import com.cynolor.grammatica.android.keyboard.languagepicker.LanguagePickerActivity;
import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity;
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;
import com.cynolor.grammatica.android.mood.api.MoodsApi;
import com.cynolor.grammatica.android.settings.KeyboardSettings;
import com.cynolor.grammatica.android.settings.OpenSourceLibrariesActivity;
import com.cynolor.grammatica.android.settings.SettingsFragment;
import com.cynolor.grammatica.android.settings.debugsettings.DebugMenuActivity;
import com.cynolor.grammatica.android.subscription.SubscriptionOverviewActivity;
import com.cynolor.grammatica.android.ui.NavigationActivity;
import com.cynolor.grammatica.android.ui.accounts.AccountActivity;
import com.cynolor.grammatica.android.ui.home.HomeFragment;
import com.cynolor.grammatica.android.ui.home.HomeViewModel;
import com.cynolor.grammatica.android.ui.keyboardoverview.KeyboardOverviewFragment;
import com.cynolor.grammatica.android.ui.keyboardsetup.KeyboardSetupActivity;
import com.cynolor.grammatica.android.ui.keyboardtutorial.KeyboardTutorialActivity;
import com.cynolor.grammatica.android.ui.onboardinglanguageselection.OnboardingLanguageSelectionActivity;
import com.cynolor.grammatica.android.ui.profile.ProfileActivity;
import com.cynolor.grammatica.android.ui.whatsnew.NewsDetailsActivity;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore;
import com.cynolor.subscriptionkit.purchase.PlayPurchaseStore;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;
import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel;
import com.cynolor.subscriptionkit.purchase.PurchaseConfigFactory;
import com.cynolor.subscriptionkit.purchase.PurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.PurchaseHelperFactory;
import com.cynolor.subscriptionkit.purchase.PurchaseReceiptLoader;
import com.cynolor.subscriptionkit.purchase.PurchaseStoreFactory;
import com.cynolor.subscriptionkit.purchase.PurchaseTracking;
import com.cynolor.subscriptionkit.purchase.ReceiptStoreFactory;
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi;
import com.cynolor.subscriptionkit.user.PurchaseStore;
import com.cynolor.subscriptionkit.user.TokenStore;
import com.cynolor.subscriptionkit.user.UserAvatarStore;
import com.cynolor.subscriptionkit.user.UserAvatarStore_Factory;
import com.cynolor.subscriptionkit.user.UserDatabaseFactory;
import com.cynolor.subscriptionkit.user.UserPreferencesFactory;
import com.cynolor.subscriptionkit.user.UserRepository;
import com.cynolor.subscriptionkit.user.UserRepository_Factory;
import com.cynolor.subscriptionkit.user.UserStore;
import com.cynolor.subscriptionkit.user.UserStore_Factory;
import com.cynolor.subscriptionkit.user.UserValidation;
import com.cynolor.subscriptionkit.user.api.AccountApi;
import com.cynolor.subscriptionkit.user.api.AccountRepository;
import com.cynolor.subscriptionkit.user.api.AccountSetupApi;
import com.cynolor.subscriptionkit.user.api.AuthenticationApi;
import com.cynolor.subscriptionkit.user.api.AuthenticationRepository;
import com.cynolor.subscriptionkit.user.api.UserApiClient;
import com.cynolor.subscriptionuikit.activity.GoogleSubscribeActivity;
import com.cynolor.subscriptionuikit.activity.HuaweiSubscribeActivity;
import com.cynolor.subscriptionuikit.activity.ProActivity;
import com.cynolor.subscriptionuikit.activity.SubscribeActivity;
import com.cynolor.translationkit.translation.RemoteTranslator;
import com.cynolor.translationkit.translation.TextTranslationResultParser;
import corrections.MoodsApiClient;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import keyboard.viewmodel.CallToActionFragment;
import keyboard.viewmodel.KeyboardTutorialFragment;
import keyboard.viewmodel.LifecycleOwnerInjector;
import keyboard.viewmodel.RepositoryInjector;
import keyboard.viewmodel.SessionPresenterFactory;
import keyboard.viewmodel.TutorialViewModel;
import keyboardsettings.KeyboardSettingsViewModel;
import kotlinx.coroutines.CoroutineScope;
import legacyauth.LegacyAuthenticationApiClient;
import melvono.ActionCounterRepository;
import melvono.ActionCounterRepository_Factory;
import melvono.CountedActionDao;
import milestones.MilestonesApiClient;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import prediction.AbbreviationLoader;
import prediction.BpeTokenizer;
import prediction.ProfanityLoader;
import prompt.SettingsPrompt;
import purchase.SubscriptionsService;
import recordedevents.RecordedEventDao;
import retrofit2.Converter;
import retrofit2.Retrofit;
import settings.FeedbackEmailBuilder;
import settings.SettingsViewModel;
import settings.UserSettings;
import subscription.SubscriptionManager;
import synonyms.SynonymRepository;

/**
 * The app's object graph, written out as Dagger would generate it from the modules (AppModule,
 * AccountSetupModule, DictionaryModule, PurchaseModule, TrackingModule, DatabaseModule,
 * NetworkModule, SerializationModule), the factories and the members injectors in the tree.
 *
 * - Every service is built once, on first use, through its module method or factory (the
 *   providers below are double-checked singletons); view models and workers' factories are built
 *   anew on each request.
 * - Activities, fragments and the input method service get their fields through
 *   dagger-android: the application's DispatchingAndroidInjector looks up the injector bound to
 *   the exact class (the ActivitySubcomponent pieces, one per screen while they last, then plain
 *   injector factories). Screens without fields get an injector that sets nothing.
 * - WorkManager's MapWorkerFactory gets the workers' factories, ViewModelFactory the view models.
 */
public final class AppComponent implements ApplicationInjector {

    private final AppModule appModule;

    /**
     * Unlike the providers below, these two are not wrapped in single(): each get() goes back to
     * the module's factory, so nothing here caches the Application or the Context, and every
     * context() call asks the factory again.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<Context> contextProvider;
    /**
     * One CoroutineScope from the module, passed to both store coordinators, the app.subscription
     * purchase restorer, the license manager, the login observer, the event and milestone
     * trackers, the action counter, the subscription initializer and two view models. All of them
     * get this same instance.
     */
    private final Provider<CoroutineScope> appScopeProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    /**
     * One Handler bound to the main looper, given to UserApiClient, LegacyAuthenticationApiClient
     * and RemoteTranslator; anything they post through it runs on the main thread.
     */
    private final Provider<Handler> mainHandlerProvider;

    // settings and device
    private final Provider<UserSettings> userSettingsProvider;
    private final Provider<KeyboardSettings> keyboardSettingsProvider;
    private final Provider<DebugSettings> debugSettingsProvider;
    private final Provider<ResourceHelper> resourceHelperProvider;
    private final Provider<BillingChecker> billingCheckerProvider;
    private final Provider<EmojiRepository> emojiRepositoryProvider;
    private final Provider<LocaleProvider> localeProvider;
    private final Provider<TaskLauncher> taskLauncherProvider;
    /**
     * One app.context.AesCipher, shared by the token store, the user store, the user purchase
     * store and PlayPurchaseStore. The SynonymRepository and each BpeTokenizer get a new
     * crypto.AesCipher instead, a different class that this field never supplies.
     */
    private final Provider<AesCipher> payloadCipherProvider;
    private final Provider<DialectResolver> dialectResolverProvider;
    private final Provider<TyperightLanguageDataSource> typerightLanguageDataSourceProvider;
    private final Provider<SettingsPrompt> settingsPromptProvider;
    private final Provider<ErrorResourcesDialog> errorResourcesDialogProvider;
    private final Provider<KeyboardEnabledMonitor> keyboardEnabledMonitorProvider;

    // network
    private final Provider<OkHttpClient> baseOkHttpClientProvider;
    private final Provider<RetryCallAdapterFactory> retryCallAdapterFactoryProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<AccountSetupApi> accountSetupApiProvider;
    private final Provider<AppIdentifiers> appIdentifiersProvider;
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<Authenticator> authenticatorProvider;
    /**
     * Three OkHttpClient providers share one type, so only the field name tells them apart.
     * baseOkHttpClientProvider is the cached client with no authenticator. This one is built from
     * it plus the authenticator, the token store and the app identifiers, and backs all four
     * Retrofit instances. authenticatedOkHttpClientProvider adds only the authenticator and serves
     * the clients built without Retrofit: UserApiClient, LegacyAuthenticationApiClient,
     * RemoteTranslator and the purchase inventory client.
     */
    private final Provider<OkHttpClient> retrofitOkHttpClientProvider;
    private final Provider<OkHttpClient> authenticatedOkHttpClientProvider;
    /**
     * Four Retrofit instances over the same client, call adapter and converter, each from its own
     * factory. The APIs are split among them: accounts serves authentication, account and
     * subscriptions; api serves moods and corrections; dictionary serves the dictionary API; hub
     * serves tracking and milestones. Taking an API from the wrong instance still compiles.
     */
    private final Provider<Retrofit> accountsRetrofitProvider;
    private final Provider<Retrofit> apiRetrofitProvider;
    private final Provider<Retrofit> dictionaryRetrofitProvider;
    private final Provider<Retrofit> hubRetrofitProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<AccountApi> accountApiProvider;
    private final Provider<SubscriptionsApi> subscriptionsApiProvider;
    private final Provider<MoodsApi> moodsApiProvider;
    private final Provider<CorrectionsApi> correctionsApiProvider;
    private final Provider<DictionaryApi> dictionaryApiProvider;
    private final Provider<TrackingApi> trackingApiProvider;
    private final Provider<MilestonesApi> milestonesApiProvider;

    // account
    private final Provider<UserStore> userStoreProvider;
    private final Provider<PurchaseStore> userPurchaseStoreProvider;
    private final Provider<UserAvatarStore> userAvatarStoreProvider;
    private final Provider<UserValidation> userValidationProvider;
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<UserApiClient> userApiClientProvider;
    private final Provider<LegacyAuthenticationApiClient> legacyAuthenticationApiClientProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    // purchases and licence
    private final Provider<com.cynolor.subscriptionkit.purchase.GoogleIapClient> googleIapClientProvider;
    private final Provider<com.cynolor.subscriptionkit.purchase.HuaweiIapClient> huaweiIapClientProvider;
    private final Provider<PlayPurchaseStore> playPurchaseStoreProvider;
    private final Provider<PendingPurchaseStore> pendingPurchaseStoreProvider;
    private final Provider<SubscriptionManager> subscriptionManagerProvider;
    private final Provider<SubscriptionsService> subscriptionsServiceProvider;
    private final Provider<PlusProductProvider> productIdentifiersProvider;
    private final Provider<PurchaseTracking> purchaseTrackingProvider;
    private final Provider<GooglePurchaseCoordinator> googlePurchaseCoordinatorProvider;
    private final Provider<HuaweiPurchaseCoordinator> huaweiPurchaseCoordinatorProvider;
    private final Provider<PurchaseCoordinator> purchaseCoordinatorProvider;
    private final Provider<ProductPriceViewModel> productPriceViewModelProvider;
    /**
     * There are two classes named PurchaseRestorer. This field holds app.subscription's, built by
     * PurchaseModule2 and read by the subscription initializer. manageSubscriptionProvider holds
     * app.purchase2's, which ProActivity and SubscriptionOverviewFragment receive as
     * manageSubscriptionUtil.
     */
    private final Provider<app.subscription.PurchaseRestorer> purchaseRestorerProvider;
    private final Provider<app.purchase2.PurchaseRestorer> manageSubscriptionProvider;
    private final Provider<BillingConfig> billingConfigProvider;
    private final Provider<BaseZalriLioFragment.CallToAction> callToActionProvider;
    private final Provider<PurchaseReceiptLoader> purchaseReceiptLoaderProvider;
    private final Provider<LicenseManager> licenseManagerProvider;
    private final Provider<LicenseChangeProcessor> licenseChangeProcessorProvider;
    private final Provider<UserLoginObserver> userLoginObserverProvider;
    private final Provider<ZalriLioSettings> zalriLioSettingsProvider;
    private final Provider<PurchaseInventoryClient> purchaseInventoryClientProvider;
    private final Provider<PurchaseScreens> purchaseScreensProvider;
    private final Provider<RestorePurchaseNavigator> restoreNavigatorProvider;
    private final Provider<SubscriptionInfo> subscriptionInfoProvider;
    private final Provider<FeedbackEmailBuilder> feedbackEmailBuilderProvider;

    // tracking and analytics
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<TrackingRepository> trackingRepositoryProvider;
    private final Provider<ThrottledEventRecorder> throttledEventRecorderProvider;
    private final Provider<MilestoneSyncer> milestoneSyncerProvider;
    private final Provider<ActionCounterListener> actionCounterListenerProvider;
    private final Provider<TrackingSdkInitializer> trackingSdkInitializerProvider;
    private final Provider<SubscriptionInitializer> subscriptionInitializerProvider;

    // corrections, keyboard and dictionary
    private final Provider<CorrectionsFetcher> correctionsFetcherProvider;
    private final Provider<MoodsApiClient> moodsApiClientProvider;
    private final Provider<TextManager> textManagerProvider;
    private final Provider<RemoteTranslator> remoteTranslatorProvider;
    private final Provider<ProfanityLoader> profanityLoaderProvider;
    private final Provider<AbbreviationLoader> abbreviationLoaderProvider;
    private final Provider<DictionaryRepository> dictionaryRepositoryProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<MapWorkerFactory> mapWorkerFactoryProvider;
    /**
     * Built lazily like the services. inject(MainApplication) and injectTyperightLatinIME both
     * read it and get the one instance, so the injector map is assembled once and shared by the
     * application and the input method service.
     */
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * The assignments are ordered by dependency. A lambda here may only read provider fields
     * assigned above it, because Java rejects reading a blank final field, even inside a lambda,
     * before the constructor has definitely assigned it. A new provider therefore goes below
     * everything it reads: userRepositoryProvider, for example, is assigned after
     * purchaseReceiptLoaderProvider although its field sits with the account group.
     * viewModelCreators, workerFactories and androidInjectorFactories are methods that read fields
     * only when called, so the rule does not bind them.
     */
    private AppComponent(AppModule appModule) {
        this.appModule = appModule;

        applicationProvider = ApplicationFactory.create(appModule);
        contextProvider = ContextFactory.create(appModule);
        appScopeProvider = single(() -> DataSourceFactory.provideDataSource(appModule));
        coroutineDispatchersProvider = single(CoroutineDispatchers::new);
        mainHandlerProvider = single(() -> new Handler(Looper.getMainLooper()));

        // The cast is checked at the first get(). If the module returns another type, that get()
        // throws ClassCastException, and since DoubleCheck stores only a successful result, every
        // later get() runs the module method and throws again.
        userSettingsProvider = single(() -> (UserSettings) appModule.provideUserSettings());
        keyboardSettingsProvider = single(() -> new KeyboardSettings(context()));
        debugSettingsProvider = single(() -> new DebugSettings(context()));
        resourceHelperProvider = single(() -> PreferencesFactory.providePreferences(appModule, context()));
        billingCheckerProvider = single(() -> StorageFactory.provideStorage(appModule, context()));
        emojiRepositoryProvider = single(() -> ContextServiceFactory.provideContextService(appModule, context()));
        localeProvider = single(() -> new LocaleProvider(context()));
        taskLauncherProvider = single(TaskLauncher::new);
        payloadCipherProvider = single(() -> app.context.ContextFactory.provide(context()));
        // app.translation.ContextFactory is a different class from the ContextFactory in this
        // package that backs contextProvider, and the qualified name selects it. The resolver
        // built here is shared by the language data source, the keyboard view model, two fragments
        // and the translator.
        dialectResolverProvider = single(() -> new DialectResolver(
                app.translation.ContextFactory.newInstance(context())));
        // One language data source for the whole app. The launch activity, the input method
        // service, the home, settings, onboarding, layouts and language picker view models and the
        // keyboard language fragments all read this instance.
        typerightLanguageDataSourceProvider = single(() -> new TyperightLanguageDataSource(
                context(), keyboardSettingsProvider.get(), dialectResolverProvider.get()));
        settingsPromptProvider = single(() -> new SettingsPrompt(userSettingsProvider.get()));
        errorResourcesDialogProvider = single(() -> new ErrorResourcesDialog(context()));
        keyboardEnabledMonitorProvider = single(() -> new KeyboardEnabledMonitor(context()));

        baseOkHttpClientProvider = single(() -> NetworkModule.Companion.createCachedClient(context()));
        retryCallAdapterFactoryProvider = single(NetworkModule.Companion::createStore);
        converterFactoryProvider = single(NetworkModule.Companion::createRetrofitBuilder);
        // Built on the plain base client. The authenticator needs appIdentifiers and
        // appIdentifiers needs this API, so taking retrofitOkHttpClient or
        // authenticatedOkHttpClient here would close a loop back to the authenticator, and the
        // first get() would recurse without end.
        accountSetupApiProvider = single(() -> AccountSetupApiFactory.provideAccountSetupApi(
                baseOkHttpClientProvider.get(), retryCallAdapterFactoryProvider.get(), converterFactoryProvider.get()));
        // Its first get() builds the locale provider, the account setup API with the base HTTP
        // client under it, and the task launcher. The authenticator, the Retrofit client, the user
        // and legacy clients, the translator, the subscriptions service and several repositories
        // all read the result.
        appIdentifiersProvider = single(() -> AccountSetupApiProviderFactory.provideAccountSetupHelper(
                context(), localeProvider.get(), accountSetupApiProvider.get(), taskLauncherProvider.get()));
        tokenStoreProvider = single(() -> UserDatabaseFactory.newInstance(context(), payloadCipherProvider.get()));
        // AuthenticationBaseUrlFactory's URL is read once, when this provider first runs, and the
        // authenticator keeps it. The token store and app identifiers it also takes are both
        // assigned above.
        authenticatorProvider = single(() -> NetworkModule.Companion.createAuthenticator(
                tokenStoreProvider.get(), appIdentifiersProvider.get(), AuthenticationBaseUrlFactory.provideAuthenticationBaseUrl()));
        retrofitOkHttpClientProvider = single(() -> UserServiceFactory.provideUserService(
                baseOkHttpClientProvider.get(), authenticatorProvider.get(), tokenStoreProvider.get(), appIdentifiersProvider.get()));
        authenticatedOkHttpClientProvider = single(() -> NetworkModule.Companion.createAuthenticatedClient(
                baseOkHttpClientProvider.get(), authenticatorProvider.get()));
        accountsRetrofitProvider = single(() -> ApiClientFactory.provideApiClient(
                retrofitOkHttpClientProvider.get(), retryCallAdapterFactoryProvider.get(), converterFactoryProvider.get()));
        apiRetrofitProvider = single(() -> SecondApiClientFactory.provideSecondApiClient(
                retrofitOkHttpClientProvider.get(), retryCallAdapterFactoryProvider.get(), converterFactoryProvider.get()));
        dictionaryRetrofitProvider = single(() -> ThirdApiClientFactory.provideThirdApiClient(
                retrofitOkHttpClientProvider.get(), retryCallAdapterFactoryProvider.get(), converterFactoryProvider.get()));
        hubRetrofitProvider = single(() -> FourthApiClientFactory.provideFourthApiClient(
                retrofitOkHttpClientProvider.get(), retryCallAdapterFactoryProvider.get(), converterFactoryProvider.get()));
        authenticationApiProvider = single(() -> AuthenticationApiFactory.provideAuthenticationApi(accountsRetrofitProvider.get()));
        accountApiProvider = single(() -> AccountApiFactory.provideAccountApi(accountsRetrofitProvider.get()));
        subscriptionsApiProvider = single(() -> SubscriptionsApiFactory.provideSubscriptionsApi(accountsRetrofitProvider.get()));
        moodsApiProvider = single(() -> MoodsApiFactory.provideMoodsApi(apiRetrofitProvider.get()));
        correctionsApiProvider = single(() -> CorrectionsApiFactory.provideCorrectionsApi(apiRetrofitProvider.get()));
        dictionaryApiProvider = single(() -> DictionaryApiFactory.provideDictionaryApi(dictionaryRetrofitProvider.get()));
        trackingApiProvider = single(() -> TrackingApiFactory.provideTrackingApi(hubRetrofitProvider.get()));
        milestonesApiProvider = single(() -> MilestonesApiFactory.provideMilestonesApi(hubRetrofitProvider.get()));

        userStoreProvider = single(() -> UserStore_Factory.newInstance(context(), payloadCipherProvider.get()));
        // Named userPurchaseStoreProvider but built by UserPreferencesFactory. It is the
        // PurchaseStore handed to both store coordinators, the app.subscription purchase restorer
        // and the user repository.
        userPurchaseStoreProvider = single(() -> UserPreferencesFactory.newInstance(context(), payloadCipherProvider.get()));
        userAvatarStoreProvider = single(() -> UserAvatarStore_Factory.newInstance(context()));
        userValidationProvider = single(PurchaseModule.Companion::createUserValidation);
        authenticationRepositoryProvider = single(() -> new AuthenticationRepository(
                authenticationApiProvider.get(), tokenStoreProvider.get(), appIdentifiersProvider.get()));
        accountRepositoryProvider = single(() -> new AccountRepository(accountApiProvider.get()));
        // The accounts URL comes from AccountsBaseUrlFactory's static method, not from its
        // Provider, and is read once when this client is built. The legacy client below does the
        // same, so both point at one URL for as long as these singletons live.
        userApiClientProvider = single(() -> new UserApiClient(context(), authenticatedOkHttpClientProvider.get(),
                AccountsBaseUrlFactory.provideAccountsBaseUrl(), tokenStoreProvider.get(), appIdentifiersProvider.get(),
                mainHandlerProvider.get()));
        legacyAuthenticationApiClientProvider = single(() -> new LegacyAuthenticationApiClient(
                authenticatedOkHttpClientProvider.get(), AccountsBaseUrlFactory.provideAccountsBaseUrl(),
                tokenStoreProvider.get(), appIdentifiersProvider.get(), mainHandlerProvider.get()));

        googleIapClientProvider = single(PurchaseConfigFactory::newConfig);
        huaweiIapClientProvider = single(() -> PurchaseHelperFactory.newInstance(context()));
        playPurchaseStoreProvider = single(() -> PurchaseStoreFactory.newInstance(context(), payloadCipherProvider.get()));
        pendingPurchaseStoreProvider = single(() -> ReceiptStoreFactory.newInstance(context()));
        subscriptionManagerProvider = single(SubscriptionManager::new);
        // Reads the subscriptions API from the accounts Retrofit; both store coordinators share
        // this one service.
        subscriptionsServiceProvider = single(() -> new SubscriptionsService(appIdentifiersProvider.get(), subscriptionsApiProvider.get()));
        productIdentifiersProvider = single(() -> new PlusProductProvider(billingCheckerProvider.get()));
        purchaseTrackingProvider = single(() -> TrackingModule.Companion.createPurchaseTracking(productIdentifiersProvider.get()));
        // Its first get() pulls in eleven dependencies, among them the subscriptions service, the
        // app identifiers, three purchase stores, the product provider and purchase tracking, so
        // building it builds most of the purchase and network graph. The Huawei coordinator below
        // takes the same stores except PlayPurchaseStore, and no context.
        googlePurchaseCoordinatorProvider = single(() -> PurchaseModule.Companion.createGooglePurchaseCoordinator(
                context(), productIdentifiersProvider.get(), googleIapClientProvider.get(), subscriptionsServiceProvider.get(),
                userPurchaseStoreProvider.get(), playPurchaseStoreProvider.get(), pendingPurchaseStoreProvider.get(),
                subscriptionManagerProvider.get(), appScopeProvider.get(), coroutineDispatchersProvider.get(),
                purchaseTrackingProvider.get()));
        huaweiPurchaseCoordinatorProvider = single(() -> PurchaseModule.Companion.createHuaweiPurchaseCoordinator(
                huaweiIapClientProvider.get(), productIdentifiersProvider.get(), subscriptionsServiceProvider.get(),
                userPurchaseStoreProvider.get(), pendingPurchaseStoreProvider.get(), subscriptionManagerProvider.get(),
                appScopeProvider.get(), coroutineDispatchersProvider.get(), purchaseTrackingProvider.get()));
        // selectPurchaseCoordinator makes its choice from billingChecker, but both coordinators
        // are passed as arguments, so both are built on the first get() whichever one is chosen.
        // The same holds for every provider below that takes both: the restorers, the receipt
        // loader, the license manager and the subscription initializer.
        purchaseCoordinatorProvider = single(() -> PurchaseModule.Companion.selectPurchaseCoordinator(
                billingCheckerProvider.get(), googlePurchaseCoordinatorProvider.get(), huaweiPurchaseCoordinatorProvider.get()));
        // Held as a singleton here rather than in viewModelCreators, so ProfileFragment,
        // ZalriLioViewModel and SubscriptionInfo share one ProductPriceViewModel instead of each
        // getting a new one.
        productPriceViewModelProvider = single(() -> PurchaseModule.Companion.createPurchaseRepositoryViewModel(
                billingCheckerProvider.get(), purchaseCoordinatorProvider.get(), productIdentifiersProvider.get()));
        // Built by PurchaseModule2 from both store coordinators, the app scope, the user purchase
        // store, billingChecker and the dispatchers; the subscription initializer is its only
        // reader in this graph.
        purchaseRestorerProvider = single(() -> PurchaseModule2.providePurchaseHandler(
                googlePurchaseCoordinatorProvider.get(), huaweiPurchaseCoordinatorProvider.get(), appScopeProvider.get(),
                userPurchaseStoreProvider.get(), billingCheckerProvider.get(), coroutineDispatchersProvider.get()));
        manageSubscriptionProvider = single(() -> new app.purchase2.PurchaseRestorer(
                billingCheckerProvider.get(), googlePurchaseCoordinatorProvider.get(), huaweiPurchaseCoordinatorProvider.get()));
        billingConfigProvider = single(PurchaseModule.Companion::createBillingConfig);
        callToActionProvider = single(() -> ViewModelBuilderProvider.provideBuilder(context()));
        // Qualified because app.header.PurchaseManagerFactory, a different class, builds
        // PurchaseViewModel in viewModelCreators. This one builds the receipt loader that
        // userRepositoryProvider reads.
        purchaseReceiptLoaderProvider = single(() -> com.cynolor.subscriptionkit.purchase.PurchaseManagerFactory.newInstance(
                billingCheckerProvider.get(), googlePurchaseCoordinatorProvider.get(), huaweiPurchaseCoordinatorProvider.get()));
        // Its first get() builds the user API client, the legacy client, the authentication and
        // account repositories, the stores and the receipt loader, and through the loader both
        // store coordinators. LicenseManager, the login observer and SubscriptionInfo all wait on
        // that chain.
        userRepositoryProvider = single(() -> UserRepository_Factory.newInstance(appIdentifiersProvider.get(),
                userApiClientProvider.get(), accountRepositoryProvider.get(), userStoreProvider.get(),
                userValidationProvider.get(), legacyAuthenticationApiClientProvider.get(),
                authenticationRepositoryProvider.get(), tokenStoreProvider.get(), userAvatarStoreProvider.get(),
                userPurchaseStoreProvider.get(), purchaseReceiptLoaderProvider.get()));
        // Reads the user repository and both store coordinators. The license change processor, the
        // account, settings and keyboard view models, ProActivity and the feedback email builder
        // all share this one manager.
        licenseManagerProvider = single(() -> new LicenseManager(userRepositoryProvider.get(), billingCheckerProvider.get(),
                googlePurchaseCoordinatorProvider.get(), huaweiPurchaseCoordinatorProvider.get(), appScopeProvider.get(),
                coroutineDispatchersProvider.get()));
        // The SessionLicenseStore is created inside the single() lambda, so exactly one exists and
        // only this processor holds it. The input method service receives the processor.
        licenseChangeProcessorProvider = single(() -> new LicenseChangeProcessor(
                licenseManagerProvider.get(), new SessionLicenseStore(context())));
        userLoginObserverProvider = single(() -> new UserLoginObserver(
                context(), userRepositoryProvider.get(), appScopeProvider.get(), coroutineDispatchersProvider.get()));
        zalriLioSettingsProvider = single(() -> new ZalriLioSettings(context()));
        // Reads the hub URL once through HubBaseUrlFactory's static method and uses the
        // authenticated client, not Retrofit. ZalriLioViewModel is its only reader in this graph.
        purchaseInventoryClientProvider = single(() -> ServiceFactory.newInstance(context(),
                HubBaseUrlFactory.provideHubBaseUrl(), authenticatedOkHttpClientProvider.get(), tokenStoreProvider.get(),
                appIdentifiersProvider.get()));
        // The PaywallScreenRouter is built inside the lambda and belongs to this PurchaseScreens
        // only; ZalriLioViewModel and ProActivity share the PurchaseScreens.
        purchaseScreensProvider = single(() -> new PurchaseScreens(new PaywallScreenRouter(billingCheckerProvider.get())));
        restoreNavigatorProvider = single(RestorePurchaseNavigator::new);
        subscriptionInfoProvider = single(() -> new SubscriptionInfo(userRepositoryProvider.get(), productPriceViewModelProvider.get()));
        feedbackEmailBuilderProvider = single(() -> RepositoryFactory.provideRepository(appModule,
                userRepositoryProvider.get(), licenseManagerProvider.get(), userSettingsProvider.get()));

        // One database for two DAOs: TrackingRepository reads provideSecondaryDao from it and the
        // action counter reads provideDao, so both work on this same database instance.
        appDatabaseProvider = single(() -> DatabaseModule.Companion.createDatabase(context()));
        trackingRepositoryProvider = single(() -> new TrackingRepository(context(),
                DatabaseModule.Companion.provideSecondaryDao(appDatabaseProvider.get()), trackingApiProvider.get()));
        throttledEventRecorderProvider = single(() -> new ThrottledEventRecorder(
                trackingRepositoryProvider.get(), appScopeProvider.get(), coroutineDispatchersProvider.get()));
        // The milestones API client, its DeviceInfo and the EventTracker are created inside the
        // lambda, so each exists once and belongs to this syncer only. The milestones API comes
        // from the hub Retrofit.
        milestoneSyncerProvider = single(() -> new MilestoneSyncer(
                new MilestonesApiClient(context(), appIdentifiersProvider.get(), new DeviceInfo(), milestonesApiProvider.get()),
                new EventTracker(context()), appScopeProvider.get(), coroutineDispatchersProvider.get()));
        actionCounterListenerProvider = single(() -> new ActionCounterListener(ActionCounterRepository_Factory.newInstance(
                DatabaseModule.Companion.provideDao(appDatabaseProvider.get()), appScopeProvider.get())));
        trackingSdkInitializerProvider = single(() -> new TrackingSdkInitializer(applicationProvider.get()));
        // inject(MainApplication) reads this at startup, so its first get() builds both store
        // coordinators, the pending purchase store, the tracking repository with the app database
        // under it, and the app.subscription purchase restorer before the application finishes
        // injection.
        subscriptionInitializerProvider = single(() -> new SubscriptionInitializer(googlePurchaseCoordinatorProvider.get(),
                huaweiPurchaseCoordinatorProvider.get(), pendingPurchaseStoreProvider.get(), trackingRepositoryProvider.get(),
                userSettingsProvider.get(), purchaseRestorerProvider.get(), appScopeProvider.get()));

        // Qualified because this package has its own CorrectionsApiFactory, the one that builds
        // correctionsApiProvider's value. The unqualified name there resolves to app.di's class,
        // and this one to app.corrections'.
        correctionsFetcherProvider = single(() -> app.corrections.CorrectionsApiFactory.newInstance(correctionsApiProvider.get()));
        moodsApiClientProvider = single(() -> new MoodsApiClient(moodsApiProvider.get()));
        // The SynonymRepository and its crypto.AesCipher are created here and belong to this
        // TextManager only. Because this provider is a singleton, the keyboard view model and the
        // keyboard controller built with it both work on this one TextManager.
        textManagerProvider = single(() -> new TextManager(correctionsFetcherProvider.get(),
                new AutocorrectPredictor(newTextPredictor()), new AutocompletePredictor(newTextPredictor()),
                new SynonymRepository(context(), new crypto.AesCipher()), coroutineDispatchersProvider.get()));
        // The SSL API URL is read once here. The same dialect resolver instance goes both to the
        // translator and to its TextTranslationResultParser. The translator uses the authenticated
        // client and posts through the shared main handler.
        remoteTranslatorProvider = single(() -> new RemoteTranslator(SslApiUrlFactory.provideSslApiUrl(),
                dialectResolverProvider.get(), new TextTranslationResultParser(dialectResolverProvider.get()),
                authenticatedOkHttpClientProvider.get(), tokenStoreProvider.get(), appIdentifiersProvider.get(),
                mainHandlerProvider.get()));
        profanityLoaderProvider = single(() -> new ProfanityLoader(context()));
        abbreviationLoaderProvider = single(() -> new AbbreviationLoader(context()));
        // The dictionary database and its DAO are created inside the lambda, so they appear only
        // on the first get() and only the repository holds them. The database is built from the
        // Application rather than context(). The repository from
        // DictionaryViewModelProvider.newViewModel is shared by the dictionary and keyboard view
        // models, the keyboard controller, both dictionary sync workers and NavigationActivity.
        dictionaryRepositoryProvider = single(() -> {
            DictionaryDatabase database = DictionaryModule.Companion.provideDictionaryDatabase(applicationProvider.get());
            DictionaryService dao = DictionaryModule.Companion.provideDictionaryDao(database);
            return DictionaryViewModelProvider.newViewModel(context(), userSettingsProvider.get(), tokenStoreProvider.get(),
                    new com.cynolor.grammatica.android.dictionary.api.ApiClient(dictionaryApiProvider.get()), dao);
        });

        // The creators map is built once, on this provider's first get(), but its entries are
        // lambdas: the services they read are fetched only when a view model of that class is
        // requested. Requesting one view model therefore builds only the services that view model
        // needs, not the whole map's.
        viewModelFactoryProvider = single(() -> new ViewModelFactory(applicationProvider.get(), viewModelCreators()));
        // Like the view model map, the worker factory map is built once, and each entry fetches
        // its repository or coordinators only when that entry's get() runs.
        mapWorkerFactoryProvider = single(() -> new MapWorkerFactory(workerFactories()));
        // Every binding is keyed by class, and the string-keyed map is passed empty. Lookup uses
        // the injected object's exact runtime class name, so a subclass of a listed screen finds
        // no injector unless it has its own entry.
        dispatchingAndroidInjectorProvider = single(() ->
                DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(),
                        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Rejects null at once with NullPointerException. A builder on which this is never
            // called fails later, in build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException naming AppModule when appModule was never set, so a
            // component is never built without its module.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new AppComponent(appModule);
        }
    }

    /**
     * DoubleCheck runs the lambda on the first get() under a lock and returns that result from
     * then on, so each provider built through here yields one instance for the component's life.
     * If the lambda throws, nothing is stored and the next get() runs it again. Every service
     * provider in the constructor goes through here except the Application and Context ones.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    private Context context() {
        return contextProvider.get();
    }

    /**
     * Builds a new TextPredictor, BpeTokenizer and crypto.AesCipher on every call; only the
     * dispatchers are shared. TextManager's lambda calls it twice, so autocorrect and autocomplete
     * never share a predictor, tokenizer or cipher.
     */
    private TextPredictor newTextPredictor() {
        return new TextPredictor(context(), coroutineDispatchersProvider.get(), new BpeTokenizer(new crypto.AesCipher()));
    }

    // --- the application

    @Override
    public void inject(MainApplication application) {
        // Each get() here builds its singleton if nothing has yet, so application injection builds
        // a large part of the graph at startup, in the order of these calls. injectAppIdentifiers
        // builds the locale provider, the account setup API and the base HTTP client;
        // injectPurchaseCoordinator then builds billingChecker and both store coordinators, whose
        // subscriptions service finds appIdentifiers already built. The later reads, such as the
        // subscription initializer, reuse those same objects.
        MainApplicationInjector.injectUserSettings(application, userSettingsProvider.get());
        MainApplicationInjector.injectAndroidInjector(application, dispatchingAndroidInjectorProvider.get());
        MainApplicationInjector.injectAppIdentifiers(application, appIdentifiersProvider.get());
        MainApplicationInjector.injectPurchaseCoordinator(application, purchaseCoordinatorProvider.get());
        MainApplicationInjector.injectAppStartup(application, subscriptionInitializerProvider.get());
        MainApplicationInjector.injectNetworkWatcher(application, keyboardEnabledMonitorProvider.get());
        MainApplicationInjector.injectLoginStatusChangeProcessor(application, userLoginObserverProvider.get());
        MainApplicationInjector.injectBackendTracker(application, throttledEventRecorderProvider.get());
        MainApplicationInjector.injectMilestonesTracker(application, milestoneSyncerProvider.get());
        MainApplicationInjector.injectActionCounter(application, actionCounterListenerProvider.get());
        MainApplicationInjector.injectPreferences(application, billingCheckerProvider.get());
        MainApplicationInjector.injectAppDefaultScope(application, appScopeProvider.get());
        MainApplicationInjector.injectDebugSetting(application, debugSettingsProvider.get());
        MainApplicationInjector.injectTrackingSdkInitializer(application, trackingSdkInitializerProvider.get());
        MainApplicationInjector.injectWorkerFactory(application, mapWorkerFactoryProvider.get());
    }

    // --- view models and workers

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
        // Keys are the view model classes. app.account.AccountViewModel and
        // app.restore.AccountViewModel share a simple name but are separate keys with separate
        // creators, and putting the same class twice would keep only the later creator. Each
        // creator lambda fetches its services only when it runs.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(AuthViewModel.class, () -> new AuthViewModel(keyboardEnabledMonitorProvider.get(),
                coroutineDispatchersProvider.get(), userRepositoryProvider.get(), userSettingsProvider.get(),
                appScopeProvider.get(), applicationProvider.get()));
        map.put(app.account.AccountViewModel.class, () -> SubscriptionViewModelFactory.newInstance(userRepositoryProvider.get(),
                licenseManagerProvider.get(), userSettingsProvider.get(), coroutineDispatchersProvider.get(),
                appScopeProvider.get(), applicationProvider.get()));
        map.put(app.restore.AccountViewModel.class, () -> new app.restore.AccountViewModel(
                userRepositoryProvider.get(), applicationProvider.get()));
        map.put(DictionaryViewModel.class, () -> new DictionaryViewModel(dictionaryRepositoryProvider.get(),
                userRepositoryProvider.get(), applicationProvider.get()));
        map.put(KeyboardLayoutsViewModel.class, () -> RecognizerProvider.newInstance(applicationProvider.get(),
                typerightLanguageDataSourceProvider.get()));
        map.put(KeyboardSetupViewModel.class, () -> new KeyboardSetupViewModel(applicationProvider.get()));
        map.put(LanguageOnboardingViewModel.class, () -> new LanguageOnboardingViewModel(applicationProvider.get(),
                typerightLanguageDataSourceProvider.get()));
        map.put(LanguagePickerViewModel.class, () -> LanguagePickerViewModelProvider.newInstance(applicationProvider.get(),
                typerightLanguageDataSourceProvider.get()));
        map.put(SubscriptionOverviewViewModel.class, () -> new SubscriptionOverviewViewModel(applicationProvider.get()));
        map.put(TutorialViewModel.class, () -> SessionPresenterFactory.newSessionHolder(applicationProvider.get()));
        map.put(ZalriLioViewModel.class, () -> ControllerFactory.newInstance(purchaseInventoryClientProvider.get(),
                zalriLioSettingsProvider.get(), purchaseCoordinatorProvider.get(), productPriceViewModelProvider.get(),
                productIdentifiersProvider.get(), billingCheckerProvider.get(), purchaseScreensProvider.get(),
                localeProvider.get(), appIdentifiersProvider.get(), coroutineDispatchersProvider.get()));
        map.put(PurchaseViewModel.class, () -> app.header.PurchaseManagerFactory.newInstance(applicationProvider.get(),
                googlePurchaseCoordinatorProvider.get(), coroutineDispatchersProvider.get()));
        map.put(HuaweiSubscriptionViewModel.class, () -> BillingServiceFactory.newInstance(applicationProvider.get(),
                huaweiPurchaseCoordinatorProvider.get(), coroutineDispatchersProvider.get()));
        map.put(HomeViewModel.class, () -> new HomeViewModel(typerightLanguageDataSourceProvider.get()));
        // SwitchViewModel takes no dependency from the graph, so the method reference alone is its
        // creator.
        map.put(SwitchViewModel.class, SwitchViewModelFactory::newInstance);
        map.put(KeyboardSettingsViewModel.class, () -> new KeyboardSettingsViewModel(resourceHelperProvider.get(),
                userSettingsProvider.get(), typerightLanguageDataSourceProvider.get()));
        map.put(SettingsViewModel.class, () -> new SettingsViewModel(licenseManagerProvider.get(),
                appIdentifiersProvider.get(), feedbackEmailBuilderProvider.get(), restoreNavigatorProvider.get(),
                userSettingsProvider.get(), keyboardSettingsProvider.get(), typerightLanguageDataSourceProvider.get(),
                userRepositoryProvider.get(), resourceHelperProvider.get(), coroutineDispatchersProvider.get()));
        // textManagerProvider and dictionaryRepositoryProvider are each read twice, once for the
        // view model and once for the keyboard controller built inline, and both reads return the
        // same singletons, so the view model and its controller work on one TextManager and one
        // dictionary repository. The controller and the TranslatorFactory translator are new for
        // each KeyboardViewModel, while the RemoteTranslator inside it is shared.
        map.put(KeyboardViewModel.class, () -> ApplicationComponentFactory.newApplicationComponent(applicationProvider.get(),
                textManagerProvider.get(), dictionaryRepositoryProvider.get(), settingsPromptProvider.get(),
                typerightLanguageDataSourceProvider.get(), keyboardSettingsProvider.get(), userSettingsProvider.get(),
                KeyboardControllerFactory.newKeyboardController(textManagerProvider.get(), dictionaryRepositoryProvider.get(),
                        profanityLoaderProvider.get(), abbreviationLoaderProvider.get(), keyboardSettingsProvider.get()),
                emojiRepositoryProvider.get(), moodsApiClientProvider.get(), licenseManagerProvider.get(),
                dialectResolverProvider.get(), coroutineDispatchersProvider.get(),
                TranslatorFactory.newInstance(remoteTranslatorProvider.get())));
        return map;
    }

    /**
     * Maps each worker class to a provider of its AppWorkerFactory. A new factory is made each
     * time an entry's get() runs, while the repositories and coordinators it takes are the graph's
     * singletons.
     */
    private Map<Class<? extends ListenableWorker>, Provider<AppWorkerFactory>> workerFactories() {
        Map<Class<? extends ListenableWorker>, Provider<AppWorkerFactory>> map = new LinkedHashMap<>();
        map.put(DictionaryFullSyncWorker.class, () -> DictionaryFullSyncWorkerFactory.newInstance(dictionaryRepositoryProvider.get()));
        map.put(DictionarySyncToBackendWorker.class, () -> DictionarySyncToBackendWorkerFactory.newInstance(dictionaryRepositoryProvider.get()));
        // Reads both store coordinators and billingChecker, so creating this factory builds both
        // coordinators if nothing has yet.
        map.put(LicenseRefreshWorker.class, () -> LicenseRefreshWorkerFactory.newInstance(billingCheckerProvider.get(),
                googlePurchaseCoordinatorProvider.get(), huaweiPurchaseCoordinatorProvider.get()));
        map.put(UserSyncWorker.class, () -> UserSyncWorkerFactory.newInstance(userRepositoryProvider.get()));
        return map;
    }

    // --- activities, fragments and the input method service

    private static Provider<AndroidInjector.Factory<?>> factory(AndroidInjector.Factory<?> factory) {
        // Wraps a ready injector factory so that every lookup through the provider returns that
        // same factory object.
        return () -> factory;
    }

    @SuppressWarnings("unchecked")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // activities
        map.put(AccountActivity.class, factory((ActivitySubcomponentA.Builder) instance -> (ActivitySubcomponentA) target -> { }));
        // Each entry is two nested lambdas: the outer one is the factory's create(instance), which
        // ignores its argument, and the inner one is the injector's inject(target).
        // DispatchingAndroidInjector calls create and then inject with the same object, so using
        // target alone is enough. The cast of target to the screen class lets the body set that
        // class's fields; a wrong cast fails with ClassCastException only when that screen is
        // injected.
        map.put(DebugMenuActivity.class, factory((ActivitySubcomponentB.Builder) instance -> (ActivitySubcomponentB) target -> injectDebugMenuActivity((DebugMenuActivity) target)));
        map.put(DictionaryActivity.class, factory((ActivitySubcomponentC.Builder) instance -> (ActivitySubcomponentC) target -> DictionaryActivityHelper.setViewModelFactory((DictionaryActivity) target, viewModelFactoryProvider.get())));
        // The Google and Huawei subscribe activities share injectSubscribeActivity, which receives
        // them as SubscribeActivity; each still needs its own entry, because lookup goes by exact
        // class.
        map.put(GoogleSubscribeActivity.class, factory((ActivitySubcomponentD.Builder) instance -> (ActivitySubcomponentD) target -> injectSubscribeActivity((SubscribeActivity) target)));
        map.put(HuaweiSubscribeActivity.class, factory((ActivitySubcomponentE.Builder) instance -> (ActivitySubcomponentE) target -> injectSubscribeActivity((SubscribeActivity) target)));
        map.put(KeyboardSetupActivity.class, factory((ActivitySubcomponentF.Builder) instance -> (ActivitySubcomponentF) target -> { }));
        map.put(KeyboardTutorialActivity.class, factory((ActivitySubcomponentG.Builder) instance -> (ActivitySubcomponentG) target -> { }));
        map.put(LanguagePickerActivity.class, factory((ActivitySubcomponentH.Builder) instance -> (ActivitySubcomponentH) target -> LanguagePickerInjector.injectViewModelFactory((LanguagePickerActivity) target, viewModelFactoryProvider.get())));
        map.put(LanguageSettingsActivity.class, factory((ActivitySubcomponentI.Builder) instance -> (ActivitySubcomponentI) target -> LanguageSettingsInjector.injectViewModelFactory((LanguageSettingsActivity) target, viewModelFactoryProvider.get())));
        map.put(LaunchActivity.class, factory((ActivitySubcomponentJ.Builder) instance -> (ActivitySubcomponentJ) target -> injectLaunchActivity((LaunchActivity) target)));
        map.put(NavigationActivity.class, factory((ActivitySubcomponentK.Builder) instance -> (ActivitySubcomponentK) target -> injectNavigationActivity((NavigationActivity) target)));
        map.put(NewsDetailsActivity.class, factory((ActivitySubcomponentL.Builder) instance -> (ActivitySubcomponentL) target -> ((NewsDetailsActivity) target).newsRepository = settingsPromptProvider.get()));
        map.put(OnboardingLanguageSelectionActivity.class, factory((ActivitySubcomponentM.Builder) instance -> (ActivitySubcomponentM) target -> { }));
        map.put(OpenSourceLibrariesActivity.class, factory((ActivitySubcomponentN.Builder) instance -> (ActivitySubcomponentN) target -> { }));
        map.put(ProActivity.class, factory((ActivitySubcomponentO.Builder) instance -> (ActivitySubcomponentO) target -> injectProActivity((ProActivity) target)));
        map.put(ProfileActivity.class, factory((ActivitySubcomponentP.Builder) instance -> (ActivitySubcomponentP) target -> { }));
        map.put(com.cynolor.grammatica.android.subscription.RestorePurchaseActivity.class, factory((ActivitySubcomponentQ.Builder) instance -> (ActivitySubcomponentQ) target -> { }));
        // There are two classes named RestorePurchaseActivity, and only their qualified names make
        // them separate keys: the first gets an injector that sets nothing, the second gets its
        // purchase objects through injectRestorePurchaseActivity.
        map.put(com.cynolor.subscriptionuikit.activity.RestorePurchaseActivity.class, factory((ActivitySubcomponentR.Builder) instance -> (ActivitySubcomponentR) target -> injectRestorePurchaseActivity((com.cynolor.subscriptionuikit.activity.RestorePurchaseActivity) target)));
        map.put(SubscriptionOverviewActivity.class, factory((ActivitySubcomponentS.Builder) instance -> (ActivitySubcomponentS) target -> ((SubscriptionOverviewActivity) target).viewModelFactory = viewModelFactoryProvider.get()));
        // the input method service
        map.put(TyperightLatinIME.class, factory((ActivitySubcomponentT.Builder) instance -> (ActivitySubcomponentT) target -> injectTyperightLatinIME((TyperightLatinIME) target)));
        // fragments
        map.put(AccountDeletionFragment.class, factory((ActivitySubcomponentU.Builder) instance -> (ActivitySubcomponentU) target -> PaywallViewModelInjector.injectViewModelFactory((AccountDeletionFragment) target, viewModelFactoryProvider.get())));
        map.put(AccountWelcomeFragment.class, factory((ActivitySubcomponentV.Builder) instance -> (ActivitySubcomponentV) target -> injectAccountWelcomeFragment((AccountWelcomeFragment) target)));
        map.put(CallToActionFragment.class, factory((ActivitySubcomponentW.Builder) instance -> (ActivitySubcomponentW) target -> LifecycleOwnerInjector.injectViewModelFactory((CallToActionFragment) target, viewModelFactoryProvider.get())));
        map.put(KeyboardLanguagesSettingsFragment.class, factory((ActivitySubcomponentX.Builder) instance -> (ActivitySubcomponentX) target -> injectKeyboardLanguagesSettingsFragment((KeyboardLanguagesSettingsFragment) target)));
        // CreateAccountFragment, like SignInFragment below, goes through injectAccountFormFragment
        // and receives the same view model factory and validation.
        map.put(CreateAccountFragment.class, factory((ActivitySubcomponentY.Builder) instance -> (ActivitySubcomponentY) target -> injectAccountFormFragment((AccountFormFragment) target)));
        map.put(DebugGeneralFragment.class, factory((ActivitySubcomponentZ.Builder) instance -> (ActivitySubcomponentZ) target -> injectDebugGeneralFragment((DebugGeneralFragment) target)));
        map.put(DebugMenuFragment.class, factory((ActivitySubcomponentAa.Builder) instance -> (ActivitySubcomponentAa) target -> injectDebugMenuFragment((DebugMenuFragment) target)));
        map.put(DebugMenuGoogleFragment.class, factory((ActivitySubcomponentAb.Builder) instance -> (ActivitySubcomponentAb) target -> injectDebugMenuGoogleFragment((DebugMenuGoogleFragment) target)));
        map.put(EditProfileFragment.class, factory((ActivitySubcomponentAc.Builder) instance -> (ActivitySubcomponentAc) target -> injectEditProfileFragment((EditProfileFragment) target)));
        map.put(ForgotPasswordFragment.class, factory((ActivitySubcomponentAd.Builder) instance -> (ActivitySubcomponentAd) target -> injectForgotPasswordFragment((ForgotPasswordFragment) target)));
        map.put(HomeFragment.class, factory((ActivitySubcomponentAe.Builder) instance -> (ActivitySubcomponentAe) target -> injectHomeFragment((HomeFragment) target)));
        // InAppPurchaseFragment, OnboardingPopFragment and PopOfferFragment share
        // injectBaseZalriLioFragment through the wildcard type, so all three get the same four
        // fields.
        map.put(InAppPurchaseFragment.class, factory((ActivitySubcomponentAf.Builder) instance -> (ActivitySubcomponentAf) target -> injectBaseZalriLioFragment((BaseZalriLioFragment<?>) target)));
        map.put(KeyboardLayoutsFragment.class, factory((ActivitySubcomponentAg.Builder) instance -> (ActivitySubcomponentAg) target -> injectKeyboardLayoutsFragment((KeyboardLayoutsFragment) target)));
        // activities and fragments beyond the generated pieces
        map.put(AddKeyboardOverlayActivity.class, factory(instance -> target -> { }));
        // From here on, bare lambda pairs are typed as AndroidInjector.Factory by factory()'s
        // parameter instead of by the ActivitySubcomponent casts above; the lookup behaves the
        // same. Several of these entries set a public viewModelFactory field directly instead of
        // going through an injector helper.
        map.put(KeyboardOverviewFragment.class, factory(instance -> target -> ((KeyboardOverviewFragment) target).viewModelFactory = viewModelFactoryProvider.get()));
        map.put(KeyboardSetupFragment.class, factory(instance -> target -> ((KeyboardSetupFragment) target).viewModelFactory = viewModelFactoryProvider.get()));
        map.put(KeyboardTutorialFragment.class, factory(instance -> target -> injectKeyboardTutorialFragment((KeyboardTutorialFragment) target)));
        map.put(LanguageOnboardingFragment.class, factory(instance -> target -> ((LanguageOnboardingFragment) target).viewModelFactory = viewModelFactoryProvider.get()));
        map.put(OnboardingPopFragment.class, factory(instance -> target -> injectBaseZalriLioFragment((BaseZalriLioFragment<?>) target)));
        map.put(PopOfferFragment.class, factory(instance -> target -> injectBaseZalriLioFragment((BaseZalriLioFragment<?>) target)));
        map.put(ProfileFragment.class, factory(instance -> target -> injectProfileFragment((ProfileFragment) target)));
        map.put(RestorePurchasesFragment.class, factory(instance -> target -> injectRestorePurchasesFragment((RestorePurchasesFragment) target)));
        map.put(SettingsFragment.class, factory(instance -> target -> injectSettingsFragment((SettingsFragment) target)));
        map.put(SignInFragment.class, factory(instance -> target -> injectAccountFormFragment((AccountFormFragment) target)));
        map.put(SubscriptionOverviewFragment.class, factory(instance -> target -> injectSubscriptionOverviewFragment((SubscriptionOverviewFragment) target)));
        map.put(UserDictionaryFragment.class, factory(instance -> target -> injectUserDictionaryFragment((UserDictionaryFragment) target)));
        return map;
    }

    /**
     * The user repository read here may be its first get(), which builds the account, purchase and
     * network objects it depends on.
     */
    private void injectLaunchActivity(LaunchActivity instance) {
        LaunchActivityInjector.injectUserSettings(instance, userSettingsProvider.get());
        LaunchActivityInjector.injectUserRepository(instance, userRepositoryProvider.get());
        LaunchActivityInjector.injectLanguageDataSource(instance, typerightLanguageDataSourceProvider.get());
    }

    private void injectNavigationActivity(NavigationActivity instance) {
        NavigationActivityInjector.injectAnalyticsTracker(instance, dictionaryRepositoryProvider.get());
        NavigationActivityInjector.injectUserRepository(instance, userRepositoryProvider.get());
        NavigationActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectDebugMenuActivity(DebugMenuActivity instance) {
        instance.userRepository = userRepositoryProvider.get();
    }

    /**
     * Used for both subscribe activities. The userSettings singleton goes into themeSettings and
     * the shared ErrorResourcesDialog into errorDialog, so every subscribe screen holds the same
     * dialog object.
     */
    private void injectSubscribeActivity(SubscribeActivity instance) {
        instance.productIdentifiers = productIdentifiersProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.themeSettings = userSettingsProvider.get();
        instance.errorDialog = errorResourcesDialogProvider.get();
    }

    private void injectProActivity(ProActivity instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.billingChecker = billingCheckerProvider.get();
        instance.coroutineDispatchers = coroutineDispatchersProvider.get();
        instance.purchaseScreens = purchaseScreensProvider.get();
        instance.licenseManager = licenseManagerProvider.get();
        instance.restorePurchaseIntentProvider = restoreNavigatorProvider.get();
        instance.manageSubscriptionUtil = manageSubscriptionProvider.get();
    }

    /**
     * Gets both store coordinators directly, along with billingChecker and BillingConfig, as
     * RestorePurchasesFragment does below; reading either coordinator here builds it if nothing
     * has yet.
     */
    private void injectRestorePurchaseActivity(com.cynolor.subscriptionuikit.activity.RestorePurchaseActivity instance) {
        instance.userRepository = userRepositoryProvider.get();
        instance.googlePurchaseCoordinator = googlePurchaseCoordinatorProvider.get();
        instance.huaweiPurchaseCoordinator = huaweiPurchaseCoordinatorProvider.get();
        instance.billingConfig = billingConfigProvider.get();
        instance.billingChecker = billingCheckerProvider.get();
        instance.coroutineDispatchers = coroutineDispatchersProvider.get();
    }

    private void injectTyperightLatinIME(TyperightLatinIME instance) {
        // The input method service holds the same dispatching injector as the application, read
        // from the same singleton provider, so the map it looks into includes its own entry and
        // every fragment entry.
        instance.androidInjector = dispatchingAndroidInjectorProvider.get();
        KeyboardMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        KeyboardMembersInjector.injectUserSettings(instance, userSettingsProvider.get());
        KeyboardMembersInjector.injectNewsRepository(instance, settingsPromptProvider.get());
        KeyboardMembersInjector.injectTranslator(instance, licenseChangeProcessorProvider.get());
        KeyboardMembersInjector.injectLanguageSource(instance, typerightLanguageDataSourceProvider.get());
    }

    private void injectAccountFormFragment(AccountFormFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.userValidation = userValidationProvider.get();
    }

    private void injectAccountWelcomeFragment(AccountWelcomeFragment instance) {
        // Sets the form fragment's two fields first through injectAccountFormFragment, then its
        // own userSettings; a field added to form fragments reaches this fragment through that
        // call.
        injectAccountFormFragment(instance);
        instance.userSettings = userSettingsProvider.get();
    }

    /**
     * The same two fields as injectAccountFormFragment, but set separately, so a field added there
     * does not reach ForgotPasswordFragment.
     */
    private void injectForgotPasswordFragment(ForgotPasswordFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.userValidation = userValidationProvider.get();
    }

    private void injectEditProfileFragment(EditProfileFragment instance) {
        ValidationViewModelInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        ValidationViewModelInjector.injectValidation(instance, userValidationProvider.get());
    }

    private void injectProfileFragment(ProfileFragment instance) {
        PurchaseViewModelInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        PurchaseViewModelInjector.injectUserRepository(instance, userRepositoryProvider.get());
        PurchaseViewModelInjector.injectPurchaseManager(instance, productPriceViewModelProvider.get());
    }

    private void injectKeyboardLanguagesSettingsFragment(KeyboardLanguagesSettingsFragment instance) {
        LanguageInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        LanguageInjector.injectDataSource(instance, typerightLanguageDataSourceProvider.get());
        LanguageInjector.injectDispatchers(instance, coroutineDispatchersProvider.get());
    }

    private void injectKeyboardLayoutsFragment(KeyboardLayoutsFragment instance) {
        LanguageInjectorTwo.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        LanguageInjectorTwo.injectDispatchers(instance, coroutineDispatchersProvider.get());
        LanguageInjectorTwo.injectDataSource(instance, typerightLanguageDataSourceProvider.get());
        LanguageInjectorTwo.injectDialectDataSource(instance, dialectResolverProvider.get());
    }

    private void injectDebugGeneralFragment(DebugGeneralFragment instance) {
        instance.debugSettings = debugSettingsProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }

    private void injectDebugMenuFragment(DebugMenuFragment instance) {
        instance.huaweiPurchaseCoordinator = huaweiPurchaseCoordinatorProvider.get();
        instance.coroutineDispatchers = coroutineDispatchersProvider.get();
    }

    private void injectDebugMenuGoogleFragment(DebugMenuGoogleFragment instance) {
        instance.purchaseCoordinator = googlePurchaseCoordinatorProvider.get();
        instance.coroutineDispatchers = coroutineDispatchersProvider.get();
    }

    private void injectUserDictionaryFragment(UserDictionaryFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.userValidation = userValidationProvider.get();
        instance.settings = coroutineDispatchersProvider.get();
    }

    /**
     * The same purchase objects as injectRestorePurchaseActivity, plus the view model factory;
     * here the BillingConfig is stored in accountSettings.
     */
    private void injectRestorePurchasesFragment(RestorePurchasesFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.googlePurchaseCoordinator = googlePurchaseCoordinatorProvider.get();
        instance.huaweiPurchaseCoordinator = huaweiPurchaseCoordinatorProvider.get();
        instance.accountSettings = billingConfigProvider.get();
        instance.billingChecker = billingCheckerProvider.get();
        instance.coroutineDispatchers = coroutineDispatchersProvider.get();
    }

    private void injectSubscriptionOverviewFragment(SubscriptionOverviewFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.analyticsTracker = coroutineDispatchersProvider.get();
        instance.subscriptionInfo = subscriptionInfoProvider.get();
        instance.manageSubscriptionUtil = manageSubscriptionProvider.get();
    }

    private void injectBaseZalriLioFragment(BaseZalriLioFragment<?> instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.errorResourcesDialog = errorResourcesDialogProvider.get();
        instance.subscriptionManager = billingCheckerProvider.get();
        instance.fallbackString = callToActionProvider.get();
    }

    private void injectSettingsFragment(SettingsFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.userSettings = userSettingsProvider.get();
        instance.settingsHelper = dialectResolverProvider.get();
    }

    private void injectHomeFragment(HomeFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.homeConfig = correctionsFetcherProvider.get();
    }

    private void injectKeyboardTutorialFragment(KeyboardTutorialFragment instance) {
        RepositoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        RepositoryInjector.injectUserSettings(instance, userSettingsProvider.get());
    }
}
