/*
 * Provider that builds a new PlayPurchaseStore from a Context and a PayloadCipher on each get. The
 * static create wraps the two providers. newInstance lets a caller that already holds both objects
 * build the store without providers.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import crypto.PayloadCipher;
import javax.inject.Provider;

public final class PurchaseStoreFactory implements Provider<PlayPurchaseStore> {
  public final Provider<Context> contextProvider;

  public final Provider<PayloadCipher> encrypterProvider;

  public PurchaseStoreFactory(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    this.contextProvider = contextProvider;
    this.encrypterProvider = encrypterProvider;
  }

  @Override
  public PlayPurchaseStore get() {
    // Both dependencies are resolved at call time, in the order the PlayPurchaseStore constructor
    // takes them.
    return newInstance(contextProvider.get(), encrypterProvider.get());
  }

  public static PurchaseStoreFactory create(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    return new PurchaseStoreFactory(contextProvider, encrypterProvider);
  }

  public static PlayPurchaseStore newInstance(Context context, PayloadCipher encrypter) {
    return new PlayPurchaseStore(context, encrypter);
  }
}
