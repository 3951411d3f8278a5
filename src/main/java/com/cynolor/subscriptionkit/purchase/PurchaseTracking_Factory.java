/*
 * Provider that builds a PurchaseTracking from product identifiers and a boolean flag. Each get
 * resolves both providers and then calls newInstance, and create and newInstance are the static
 * entry points.
 */
package com.cynolor.subscriptionkit.purchase;

import javax.inject.Provider;

public final class PurchaseTracking_Factory implements Provider<PurchaseTracking> {
  private final Provider<ProductIdentifiers> productIdentifiersProvider;

  private final Provider<Boolean> isChinaReleaseProvider;

  public PurchaseTracking_Factory(Provider<ProductIdentifiers> productIdentifiersProvider,
      Provider<Boolean> isChinaReleaseProvider) {
    this.productIdentifiersProvider = productIdentifiersProvider;
    this.isChinaReleaseProvider = isChinaReleaseProvider;
  }

  @Override
  public PurchaseTracking get() {
    // The Boolean from its provider is unboxed to the primitive parameter of newInstance, so a
    // null from that provider throws NullPointerException here.
    return newInstance(productIdentifiersProvider.get(), isChinaReleaseProvider.get());
  }

  public static PurchaseTracking_Factory create(
      Provider<ProductIdentifiers> productIdentifiersProvider,
      Provider<Boolean> isChinaReleaseProvider) {
    return new PurchaseTracking_Factory(productIdentifiersProvider, isChinaReleaseProvider);
  }

  public static PurchaseTracking newInstance(ProductIdentifiers productIdentifiers,
      boolean isChinaRelease) {
    return new PurchaseTracking(productIdentifiers, isChinaRelease);
  }
}
