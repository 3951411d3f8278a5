/*
 * Provider that builds a new UserAvatarStore on each get, using the Context its provider returns
 * at that moment.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import javax.inject.Provider;

public final class UserAvatarStore_Factory implements Provider<UserAvatarStore> {
  private final Provider<Context> contextProvider;

  public UserAvatarStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAvatarStore get() {
    return newInstance(contextProvider.get());
  }

  public static UserAvatarStore_Factory create(Provider<Context> contextProvider) {
    return new UserAvatarStore_Factory(contextProvider);
  }

  public static UserAvatarStore newInstance(Context context) {
    return new UserAvatarStore(context);
  }
}
