/*
 * Provider that builds a new PendingPurchaseStore from a Context, which it fetches from the
 * injected provider on every get.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import javax.inject.Provider;

public final class ReceiptStoreFactory implements Provider<PendingPurchaseStore> {
  public final Provider<Context> contextProvider;

  public ReceiptStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingPurchaseStore get() {
    return newInstance(contextProvider.get());
  }

  public static ReceiptStoreFactory create(Provider<Context> contextProvider) {
    return new ReceiptStoreFactory(contextProvider);
  }

  public static PendingPurchaseStore newInstance(Context context) {
    return new PendingPurchaseStore(context);
  }
}
