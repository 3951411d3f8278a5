/*
 * Provider that assembles a UserRepository from eleven dependencies: identifiers, API clients,
 * stores, validation and the purchase receipt loader. The constructor and create only hold the
 * providers and resolve nothing. Resolution happens in get, which calls every provider once per
 * call and passes the results to newInstance. newInstance forwards them to the UserRepository
 * constructor. All four parameter lists follow the same positional order, and that order must keep
 * matching the UserRepository constructor when a dependency is added, removed or moved.
 */
package com.cynolor.subscriptionkit.user;

import app.dispatch.AppIdentifiers;
import app.net.AuthenticationStore;
import com.cynolor.subscriptionkit.purchase.PurchaseReceiptLoader;
import com.cynolor.subscriptionkit.user.api.AccountRepository;
import com.cynolor.subscriptionkit.user.api.AuthenticationRepository;
import com.cynolor.subscriptionkit.user.api.UserApiClient;
import javax.inject.Provider;
import legacyauth.LegacyAuthenticationApiClient;

public final class UserRepository_Factory implements Provider<UserRepository> {
  /**
   * The eleven provider fields are fixed at construction. They are listed in the same order as the
   * constructor parameters, which get relies on when it passes values to newInstance.
   */
  private final Provider<AppIdentifiers> appIdentifiersProvider;

  private final Provider<UserApiClient> legacyUserApiClientProvider;

  private final Provider<AccountRepository> accountApiClientProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<UserValidation> userValidationProvider;

  private final Provider<LegacyAuthenticationApiClient> legacyAuthenticationApiClientProvider;

  private final Provider<AuthenticationRepository> authenticationApiClientProvider;

  private final Provider<AuthenticationStore> authenticationStoreProvider;

  private final Provider<UserAvatarStore> userAvatarStoreProvider;

  private final Provider<UserPurchaseStore> userPurchaseStoreProvider;

  private final Provider<PurchaseReceiptLoader> receiptProvider;

  /**
   * Only stores the providers, so building this factory triggers no work in any dependency.
   */
  public UserRepository_Factory(Provider<AppIdentifiers> appIdentifiersProvider,
      Provider<UserApiClient> legacyUserApiClientProvider,
      Provider<AccountRepository> accountApiClientProvider, Provider<UserStore> userStoreProvider,
      Provider<UserValidation> userValidationProvider,
      Provider<LegacyAuthenticationApiClient> legacyAuthenticationApiClientProvider,
      Provider<AuthenticationRepository> authenticationApiClientProvider,
      Provider<AuthenticationStore> authenticationStoreProvider,
      Provider<UserAvatarStore> userAvatarStoreProvider,
      Provider<UserPurchaseStore> userPurchaseStoreProvider,
      Provider<PurchaseReceiptLoader> receiptProvider) {
    this.appIdentifiersProvider = appIdentifiersProvider;
    this.legacyUserApiClientProvider = legacyUserApiClientProvider;
    this.accountApiClientProvider = accountApiClientProvider;
    this.userStoreProvider = userStoreProvider;
    this.userValidationProvider = userValidationProvider;
    this.legacyAuthenticationApiClientProvider = legacyAuthenticationApiClientProvider;
    this.authenticationApiClientProvider = authenticationApiClientProvider;
    this.authenticationStoreProvider = authenticationStoreProvider;
    this.userAvatarStoreProvider = userAvatarStoreProvider;
    this.userPurchaseStoreProvider = userPurchaseStoreProvider;
    this.receiptProvider = receiptProvider;
  }

  @Override
  public UserRepository get() {
    // Calls all eleven providers on each call, even if a caller never uses some dependencies. A
    // provider that builds new objects therefore gives each repository its own copy, and a
    // provider that throws stops the build before the repository exists.
    return newInstance(appIdentifiersProvider.get(), legacyUserApiClientProvider.get(), accountApiClientProvider.get(), userStoreProvider.get(), userValidationProvider.get(), legacyAuthenticationApiClientProvider.get(), authenticationApiClientProvider.get(), authenticationStoreProvider.get(), userAvatarStoreProvider.get(), userPurchaseStoreProvider.get(), receiptProvider.get());
  }

  /**
   * Static entry point for wiring code. It is the same as the constructor, with parameters in the
   * same order.
   */
  public static UserRepository_Factory create(Provider<AppIdentifiers> appIdentifiersProvider,
      Provider<UserApiClient> legacyUserApiClientProvider,
      Provider<AccountRepository> accountApiClientProvider, Provider<UserStore> userStoreProvider,
      Provider<UserValidation> userValidationProvider,
      Provider<LegacyAuthenticationApiClient> legacyAuthenticationApiClientProvider,
      Provider<AuthenticationRepository> authenticationApiClientProvider,
      Provider<AuthenticationStore> authenticationStoreProvider,
      Provider<UserAvatarStore> userAvatarStoreProvider,
      Provider<UserPurchaseStore> userPurchaseStoreProvider,
      Provider<PurchaseReceiptLoader> receiptProvider) {
    return new UserRepository_Factory(appIdentifiersProvider, legacyUserApiClientProvider, accountApiClientProvider, userStoreProvider, userValidationProvider, legacyAuthenticationApiClientProvider, authenticationApiClientProvider, authenticationStoreProvider, userAvatarStoreProvider, userPurchaseStoreProvider, receiptProvider);
  }

  /**
   * Builds the repository from objects that are already resolved, so callers holding the
   * dependencies can skip providers. The argument order is positional and must match
   * UserRepository's constructor.
   */
  public static UserRepository newInstance(AppIdentifiers appIdentifiers,
      UserApiClient legacyUserApiClient, AccountRepository accountApiClient,
      UserStore userStore, UserValidation userValidation,
      LegacyAuthenticationApiClient legacyAuthenticationApiClient,
      AuthenticationRepository authenticationApiClient, AuthenticationStore authenticationStore,
      UserAvatarStore userAvatarStore, UserPurchaseStore userPurchaseStore,
      PurchaseReceiptLoader receipt) {
    return new UserRepository(appIdentifiers, legacyUserApiClient, accountApiClient, userStore, userValidation, legacyAuthenticationApiClient, authenticationApiClient, authenticationStore, userAvatarStore, userPurchaseStore, receipt);
  }
}
