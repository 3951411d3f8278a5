/*
 * Provider that builds a PurchaseStore from a Context and a PayloadCipher. Each get resolves both
 * providers and hands them to newInstance. newInstance also lets callers build the store from
 * objects they already hold.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.PayloadCipher;
import javax.inject.Provider;

public final class UserPreferencesFactory implements Provider<PurchaseStore> {
  public final Provider<Context> contextProvider;

  public final Provider<PayloadCipher> encrypterProvider;

  public UserPreferencesFactory(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    this.contextProvider = contextProvider;
    this.encrypterProvider = encrypterProvider;
  }

  @Override
  public PurchaseStore get() {
    // Both dependencies are fetched at call time and passed in the order the PurchaseStore
    // constructor expects.
    return newInstance(contextProvider.get(), encrypterProvider.get());
  }

  public static UserPreferencesFactory create(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    return new UserPreferencesFactory(contextProvider, encrypterProvider);
  }

  public static PurchaseStore newInstance(Context context, PayloadCipher encrypter) {
    return new PurchaseStore(context, encrypter);
  }
}
