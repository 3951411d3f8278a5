/*
 * Provider that builds a new UserStore from a Context and a PayloadCipher on each get. Both
 * providers are resolved at call time, and newInstance passes them to the UserStore constructor in
 * that order.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.PayloadCipher;
import javax.inject.Provider;

public final class UserStore_Factory implements Provider<UserStore> {
  private final Provider<Context> contextProvider;

  private final Provider<PayloadCipher> encrypterProvider;

  public UserStore_Factory(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    this.contextProvider = contextProvider;
    this.encrypterProvider = encrypterProvider;
  }

  @Override
  public UserStore get() {
    // Each call yields a separate UserStore, so shared use depends on how the code holding this
    // factory scopes it.
    return newInstance(contextProvider.get(), encrypterProvider.get());
  }

  public static UserStore_Factory create(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    return new UserStore_Factory(contextProvider, encrypterProvider);
  }

  public static UserStore newInstance(Context context, PayloadCipher encrypter) {
    return new UserStore(context, encrypter);
  }
}
