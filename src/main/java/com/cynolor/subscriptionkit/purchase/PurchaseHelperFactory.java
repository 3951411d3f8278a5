/*
 * Provider that builds a new HuaweiIapClient on each get. The static create and newInstance let
 * wiring code build the factory or the client directly.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import javax.inject.Provider;

public final class PurchaseHelperFactory implements Provider<HuaweiIapClient> {
  public final Provider<Context> contextProvider;

  public PurchaseHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HuaweiIapClient get() {
    // The Context is fetched from its provider at call time, not once at construction.
    return newInstance(contextProvider.get());
  }

  public static PurchaseHelperFactory create(Provider<Context> contextProvider) {
    return new PurchaseHelperFactory(contextProvider);
  }

  public static HuaweiIapClient newInstance(Context context) {
    return new HuaweiIapClient(context);
  }
}
