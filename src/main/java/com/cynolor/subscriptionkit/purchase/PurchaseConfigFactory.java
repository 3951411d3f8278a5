/*
 * Provider that returns a new GoogleIapClient from every get. create returns one shared factory
 * instead of a new factory each time.
 */
package com.cynolor.subscriptionkit.purchase;

import javax.inject.Provider;

public final class PurchaseConfigFactory implements Provider<GoogleIapClient> {
  @Override
  public GoogleIapClient get() {
    return newConfig();
  }

  public static PurchaseConfigFactory create() {
    return PurchaseConfigFactory.SingletonHolder.INSTANCE;
  }

  public static GoogleIapClient newConfig() {
    return new GoogleIapClient();
  }

  /**
   * The nested holder makes the single INSTANCE when the holder class is first loaded, which is at
   * the first call to create.
   */
  public abstract static class SingletonHolder {
    public static final PurchaseConfigFactory INSTANCE = new PurchaseConfigFactory();
  }
}
