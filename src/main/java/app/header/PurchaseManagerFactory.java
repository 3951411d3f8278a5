/*
 * Builds PurchaseViewModel instances from providers of the Application, a
 * GooglePurchaseCoordinator and CoroutineDispatchers. The third provider is named
 * purchaseConfigProvider but must supply dispatchers. get() reads all three providers on each call
 * and hands the values to newInstance, so each call gives a new view model.
 */
package app.header;

import android.app.Application;

import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;

import app.dispatch.CoroutineDispatchers;

import javax.inject.Provider;

public final class PurchaseManagerFactory implements Provider {
  public final Provider applicationProvider;
  public final Provider coordinatorProvider;
  public final Provider purchaseConfigProvider;

  public PurchaseManagerFactory(Provider applicationProvider, Provider coordinatorProvider,
      Provider purchaseConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.purchaseConfigProvider = purchaseConfigProvider;
  }

  public static PurchaseManagerFactory create(Provider applicationProvider,
      Provider coordinatorProvider, Provider purchaseConfigProvider) {
    return new PurchaseManagerFactory(applicationProvider, coordinatorProvider, purchaseConfigProvider);
  }

  public static PurchaseViewModel newInstance(Application application,
      GooglePurchaseCoordinator coordinator, CoroutineDispatchers purchaseConfig) {
    return new PurchaseViewModel(application, coordinator, purchaseConfig);
  }

  @Override
  public PurchaseViewModel get() {
    // Arguments are evaluated left to right, so the application provider is read first. A wrongly
    // typed value throws ClassCastException before the constructor runs.
    return newInstance((Application) applicationProvider.get(), (GooglePurchaseCoordinator) coordinatorProvider.get(), (CoroutineDispatchers) purchaseConfigProvider.get());
  }
}
