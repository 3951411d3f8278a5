/*
 * Creates a new AccountViewModel on each get() call by taking one value from each of six providers
 * and passing them by position to the AccountViewModel constructor. The create method only wraps
 * the providers, while newInstance builds the model from values that are already resolved, so it
 * needs no provider at all.
 */
package app.account;

import android.app.Application;

import com.cynolor.subscriptionkit.user.UserRepository;

import app.dispatch.CoroutineDispatchers;
import app.purchase2.PurchaseManager;
import settings.UserSettings;

import javax.inject.Provider;

/**
 * Builds AccountViewModel from six providers in a fixed order: repository, purchase, settings,
 * dispatchers, kotlinx.coroutines.CoroutineScope, application. analyticsProvider supplies UserSettings and configProvider
 * supplies CoroutineDispatchers, so pair them by type when editing.
 */
public final class SubscriptionViewModelFactory implements Provider<AccountViewModel>{

    /**
     * Each provider is called exactly once per get(), so a provider that returns fresh objects
     * gives each view model its own dependencies.
     */
    public final Provider<UserRepository> repositoryProvider;
    public final Provider<PurchaseManager> purchaseProvider;
    public final Provider<UserSettings> analyticsProvider;
    public final Provider<CoroutineDispatchers> configProvider;
    public final Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Only stores the providers; none of them is called until get() runs.
     */
    public SubscriptionViewModelFactory(Provider<UserRepository> repositoryProvider, Provider<PurchaseManager> purchaseProvider, Provider<UserSettings> analyticsProvider, Provider<CoroutineDispatchers> configProvider, Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider, Provider<Application> applicationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.purchaseProvider = purchaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Same result as the constructor, with the same parameter order.
     */
    public static SubscriptionViewModelFactory create(Provider<UserRepository> repositoryProvider, Provider<PurchaseManager> purchaseProvider, Provider<UserSettings> analyticsProvider, Provider<CoroutineDispatchers> configProvider, Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider, Provider<Application> applicationProvider) {
        return new SubscriptionViewModelFactory(repositoryProvider, purchaseProvider, analyticsProvider, configProvider, dispatcherProvider, applicationProvider);
    }

    /**
     * The parameters reuse the provider field names but take resolved instances, which are
     * forwarded to AccountViewModel in exactly this order.
     */
    public static AccountViewModel newInstance(UserRepository repositoryProvider, PurchaseManager purchaseProvider, UserSettings analyticsProvider, CoroutineDispatchers configProvider, kotlinx.coroutines.CoroutineScope dispatcherProvider, Application application) {
        return new AccountViewModel(repositoryProvider, purchaseProvider, analyticsProvider, configProvider, dispatcherProvider, application);
    }

    @Override
    public AccountViewModel get() {
        // Java evaluates arguments left to right, so the repository provider is called first and
        // the application provider last; if any provider throws, no AccountViewModel is built.
        return newInstance(repositoryProvider.get(), purchaseProvider.get(), analyticsProvider.get(), configProvider.get(), dispatcherProvider.get(), applicationProvider.get());
    }
}
