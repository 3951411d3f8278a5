/*
 * Builds HuaweiSubscriptionViewModel instances from three providers: the Application, a
 * HuaweiPurchaseCoordinator, and a CoroutineDispatchers bundle, despite the name
 * billingConfigProvider. create() and the constructor only store the providers. get() reads each
 * provider and forwards the results to newInstance, so every call builds a new view model.
 */
package app.header;

import android.app.Application;

import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;

import app.dispatch.CoroutineDispatchers;

import javax.inject.Provider;

public final class BillingServiceFactory implements Provider {
  public final Provider applicationProvider;
  public final Provider purchaseCoordinatorProvider;
  public final Provider billingConfigProvider;

  public BillingServiceFactory(Provider applicationProvider,
      Provider purchaseCoordinatorProvider, Provider billingConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.purchaseCoordinatorProvider = purchaseCoordinatorProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  public static BillingServiceFactory create(Provider applicationProvider,
      Provider purchaseCoordinatorProvider, Provider billingConfigProvider) {
    return new BillingServiceFactory(applicationProvider, purchaseCoordinatorProvider, billingConfigProvider);
  }

  public static HuaweiSubscriptionViewModel newInstance(Application application,
      HuaweiPurchaseCoordinator purchaseCoordinator, CoroutineDispatchers billingConfig) {
    return new HuaweiSubscriptionViewModel(application, purchaseCoordinator, billingConfig);
  }

  @Override
  public HuaweiSubscriptionViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // application, coordinator, dispatchers. A provider that yields the wrong type fails here with
    // ClassCastException rather than at construction.
    return newInstance((Application) applicationProvider.get(), (HuaweiPurchaseCoordinator) purchaseCoordinatorProvider.get(), (CoroutineDispatchers) billingConfigProvider.get());
  }
}
