package app.account;

import android.app.Application;

import com.cynolor.subscriptionkit.user.UserRepository;

import app.dispatch.CoroutineDispatchers;
import app.purchase2.PurchaseManager;
import settings.UserSettings;

import zf.a_2;

/**
 * Builds AccountViewModel from six providers in a fixed order: repository, purchase, settings,
 * dispatchers, ij.h0_2, application. analyticsProvider supplies UserSettings and configProvider
 * supplies CoroutineDispatchers, so pair them by type when editing.
 */
public final class SubscriptionViewModelFactory implements a_2<AccountViewModel>{

    public final a_2<UserRepository> repositoryProvider;
    public final a_2<PurchaseManager> purchaseProvider;
    public final a_2<UserSettings> analyticsProvider;
    public final a_2<CoroutineDispatchers> configProvider;
    public final a_2<ij.h0_2> dispatcherProvider;
    public final a_2<Application> applicationProvider;

    public SubscriptionViewModelFactory(a_2<UserRepository> repositoryProvider, a_2<PurchaseManager> purchaseProvider, a_2<UserSettings> analyticsProvider, a_2<CoroutineDispatchers> configProvider, a_2<ij.h0_2> dispatcherProvider, a_2<Application> applicationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.purchaseProvider = purchaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SubscriptionViewModelFactory create(a_2<UserRepository> repositoryProvider, a_2<PurchaseManager> purchaseProvider, a_2<UserSettings> analyticsProvider, a_2<CoroutineDispatchers> configProvider, a_2<ij.h0_2> dispatcherProvider, a_2<Application> applicationProvider) {
        return new SubscriptionViewModelFactory(repositoryProvider, purchaseProvider, analyticsProvider, configProvider, dispatcherProvider, applicationProvider);
    }

    public static AccountViewModel newInstance(UserRepository repositoryProvider, PurchaseManager purchaseProvider, UserSettings analyticsProvider, CoroutineDispatchers configProvider, ij.h0_2 dispatcherProvider, Application application) {
        return new AccountViewModel(repositoryProvider, purchaseProvider, analyticsProvider, configProvider, dispatcherProvider, application);
    }

    @Override
    public AccountViewModel get() {
        // Java evaluates the arguments left to right, so all six providers are resolved in that
        // order on every call. Each get() yields a new AccountViewModel.
        return newInstance(repositoryProvider.get(), purchaseProvider.get(), analyticsProvider.get(), configProvider.get(), dispatcherProvider.get(), applicationProvider.get());
    }
}
