/*
 * Provider that assembles a PurchaseReceiptLoader from a BillingChecker and two purchase
 * coordinators. Each get resolves all three providers and passes the results in a fixed order to
 * newInstance. newInstance hands them on to the PurchaseReceiptLoader constructor in that same
 * order. Whether the parts are shared or new depends on the providers given to create.
 */
package com.cynolor.subscriptionkit.purchase;

import app.purchase2.BillingChecker;
import javax.inject.Provider;

public final class PurchaseManagerFactory implements Provider<PurchaseReceiptLoader> {
  public final Provider<BillingChecker> configProvider;

  public final Provider<GooglePurchaseCoordinator> coordinatorProvider;

  public final Provider<HuaweiPurchaseCoordinator> handlerProvider;

  public PurchaseManagerFactory(Provider<BillingChecker> configProvider,
      Provider<GooglePurchaseCoordinator> coordinatorProvider,
      Provider<HuaweiPurchaseCoordinator> handlerProvider) {
    this.configProvider = configProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PurchaseReceiptLoader get() {
    // The argument order must match both newInstance and the PurchaseReceiptLoader constructor.
    // Each call asks every provider again, so any new instances come from the providers
    // themselves.
    return newInstance(configProvider.get(), coordinatorProvider.get(), handlerProvider.get());
  }

  public static PurchaseManagerFactory create(Provider<BillingChecker> configProvider,
      Provider<GooglePurchaseCoordinator> coordinatorProvider,
      Provider<HuaweiPurchaseCoordinator> handlerProvider) {
    return new PurchaseManagerFactory(configProvider, coordinatorProvider, handlerProvider);
  }

  public static PurchaseReceiptLoader newInstance(BillingChecker billingChecker,
      GooglePurchaseCoordinator googlePurchaseCoordinator,
      HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
    return new PurchaseReceiptLoader(billingChecker, googlePurchaseCoordinator, huaweiPurchaseCoordinator);
  }
}
