/*
 * Provider that builds a TokenStore from a Context and a PayloadCipher. Each get resolves both
 * providers and passes the results to newInstance, which calls the TokenStore constructor
 * directly.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.PayloadCipher;
import javax.inject.Provider;

public final class UserDatabaseFactory implements Provider<TokenStore> {
  public final Provider<Context> contextProvider;

  public final Provider<PayloadCipher> encrypterProvider;

  public UserDatabaseFactory(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    this.contextProvider = contextProvider;
    this.encrypterProvider = encrypterProvider;
  }

  @Override
  public TokenStore get() {
    // A new TokenStore is built on each call. Any sharing has to come from the scope of the code
    // that holds this factory.
    return newInstance(contextProvider.get(), encrypterProvider.get());
  }

  public static UserDatabaseFactory create(Provider<Context> contextProvider,
      Provider<PayloadCipher> encrypterProvider) {
    return new UserDatabaseFactory(contextProvider, encrypterProvider);
  }

  public static TokenStore newInstance(Context context, PayloadCipher encrypter) {
    return new TokenStore(context, encrypter);
  }
}
