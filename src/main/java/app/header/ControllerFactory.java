/*
 * Builds ZalriLioViewModel instances from ten dependencies, each supplied by its own provider. The
 * factory stores the providers as given and does nothing until get() is called. get() then reads
 * all ten providers, casts each value to its required type and forwards them to newInstance. That
 * method calls the view model constructor directly, so every get() produces a new instance, and
 * newInstance can also be called without providers.
 */
package app.header;

import com.cynolor.subscriptionkit.purchase.PurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;

import app.dispatch.AppIdentifiers;
import app.dispatch.CoroutineDispatchers;
import app.zalrilio.ZalriLioSettings;
import app.zalrilio.PurchaseScreens;
import app.purchase.PurchaseInventoryClient;
import app.purchase2.BillingChecker;
import app.ui.LocaleProvider;

import javax.inject.Provider;

/**
 * The casts in get() fix what each provider must yield, not the field names. For example,
 * speechProvider must supply ZalriLioSettings and configProvider CoroutineDispatchers.
 */
public final class ControllerFactory implements Provider {
  public final Provider translationProvider;
  public final Provider speechProvider;
  public final Provider coordinatorProvider;
  public final Provider subscriptionProvider;
  public final Provider productProvider;
  public final Provider userProvider;
  public final Provider analyticsProvider;
  public final Provider settingsProvider;
  public final Provider errorProvider;
  public final Provider configProvider;

  /**
   * Every parameter has the raw Provider type, so a swapped argument still compiles. It only
   * surfaces at get(), as a ClassCastException or as a wrong-typed value reaching the wrong slot.
   */
  public ControllerFactory(Provider translationProvider, Provider speechProvider,
      Provider coordinatorProvider, Provider subscriptionProvider, Provider productProvider,
      Provider userProvider, Provider analyticsProvider, Provider settingsProvider,
      Provider errorProvider, Provider configProvider) {
    this.translationProvider = translationProvider;
    this.speechProvider = speechProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productProvider = productProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.errorProvider = errorProvider;
    this.configProvider = configProvider;
  }

  /**
   * Takes the same ten providers in the same order as the constructor, and forwards them
   * unchanged.
   */
  public static ControllerFactory create(Provider translationProvider, Provider speechProvider,
      Provider coordinatorProvider, Provider subscriptionProvider, Provider productProvider,
      Provider userProvider, Provider analyticsProvider, Provider settingsProvider,
      Provider errorProvider, Provider configProvider) {
    return new ControllerFactory(translationProvider, speechProvider, coordinatorProvider, subscriptionProvider, productProvider, userProvider, analyticsProvider, settingsProvider, errorProvider, configProvider);
  }

  /**
   * Arguments are positional and are passed to ZalriLioViewModel in this exact order.
   * Reordering parameters here or in the constructor changes which dependency each slot receives.
   */
  public static ZalriLioViewModel newInstance(PurchaseInventoryClient translation,
      ZalriLioSettings speech, PurchaseCoordinator coordinator,
      ProductPriceViewModel subscription, ProductIdentifiers product, BillingChecker user,
      PurchaseScreens analytics, LocaleProvider settings, AppIdentifiers error,
      CoroutineDispatchers config) {
    return new ZalriLioViewModel(translation, speech, coordinator, subscription, product, user, analytics, settings, error, config);
  }

  @Override
  public ZalriLioViewModel get() {
    // The providers are read left to right in declaration order, from translationProvider to
    // configProvider. A provider whose get() has side effects therefore runs before the ones to
    // its right. The first provider whose value fails its cast stops the call before the view
    // model is built.
    return newInstance((PurchaseInventoryClient) translationProvider.get(), (ZalriLioSettings) speechProvider.get(), (PurchaseCoordinator) coordinatorProvider.get(), (ProductPriceViewModel) subscriptionProvider.get(), (ProductIdentifiers) productProvider.get(), (BillingChecker) userProvider.get(), (PurchaseScreens) analyticsProvider.get(), (LocaleProvider) settingsProvider.get(), (AppIdentifiers) errorProvider.get(), (CoroutineDispatchers) configProvider.get());
  }
}
