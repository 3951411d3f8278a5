/*
 * Builds a KeyboardViewModel from fourteen javax.inject Providers. The constructor and create()
 * only store the providers, so no dependency is resolved until get(). get() calls every provider
 * once, casts each result to its expected type and passes them to newApplicationComponent(), which
 * calls the KeyboardViewModel constructor. Each get() yields a new view model, while its
 * dependencies are whatever objects the providers return.
 */
package app.keyboard;

import android.app.Application;

import app.dialects.DialectResolver;
import app.dictionary.DictionaryRepository;
import app.dispatch.CoroutineDispatchers;
import app.emoji.EmojiRepository;
import app.license.LicenseManager;
import app.sentences.TextManager;
import app.translation.TranslationProvider;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;
import com.cynolor.grammatica.android.settings.KeyboardSettings;

import corrections.MoodsApiClient;

import javax.inject.Provider;

import prompt.SettingsPrompt;

import settings.UserSettings;

public final class ApplicationComponentFactory implements Provider {
  /**
   * Providers are matched to constructor arguments by position, not by field name: for example
   * loggerProvider must supply the CoroutineDispatchers and dispatcherProvider the
   * TranslationProvider.
   */
  public final Provider applicationProvider;

  public final Provider dataProvider;

  public final Provider repositoryProvider;

  public final Provider sessionProvider;

  public final Provider languageSourceProvider;

  public final Provider settingsProvider;

  public final Provider preferencesProvider;

  public final Provider controllerProvider;

  public final Provider modelProvider;

  public final Provider analyticsProvider;

  public final Provider reporterProvider;

  public final Provider localeProvider;

  public final Provider loggerProvider;

  public final Provider dispatcherProvider;

  public ApplicationComponentFactory(Provider applicationProvider,
      Provider dataProvider,
      Provider repositoryProvider,
      Provider sessionProvider,
      Provider languageSourceProvider,
      Provider settingsProvider, Provider preferencesProvider,
      Provider controllerProvider, Provider modelProvider,
      Provider analyticsProvider, Provider reporterProvider,
      Provider localeProvider, Provider loggerProvider,
      Provider dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.languageSourceProvider = languageSourceProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.controllerProvider = controllerProvider;
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.reporterProvider = reporterProvider;
    this.localeProvider = localeProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public KeyboardViewModel get() {
    // A provider returning the wrong type fails here with a ClassCastException, at the first get()
    // rather than at construction. Java evaluates the arguments left to right, so the providers
    // are resolved in parameter order.
    return newApplicationComponent((Application) applicationProvider.get(), (TextManager) dataProvider.get(), (DictionaryRepository) repositoryProvider.get(), (SettingsPrompt) sessionProvider.get(), (TyperightLanguageDataSource) languageSourceProvider.get(), (KeyboardSettings) settingsProvider.get(), (UserSettings) preferencesProvider.get(), (SuggestionViewModel) controllerProvider.get(), (EmojiRepository) modelProvider.get(), (MoodsApiClient) analyticsProvider.get(), (LicenseManager) reporterProvider.get(), (DialectResolver) localeProvider.get(), (CoroutineDispatchers) loggerProvider.get(), (TranslationProvider) dispatcherProvider.get());
  }

  /**
   * Same as the constructor; keep the parameter order identical, since the fourteen providers are
   * passed through unchanged and only position links each one to its argument.
   */
  public static ApplicationComponentFactory create(
      Provider applicationProvider, Provider dataProvider,
      Provider repositoryProvider, Provider sessionProvider,
      Provider languageSourceProvider,
      Provider settingsProvider, Provider preferencesProvider,
      Provider controllerProvider, Provider modelProvider,
      Provider analyticsProvider, Provider reporterProvider,
      Provider localeProvider, Provider loggerProvider,
      Provider dispatcherProvider) {
    return new ApplicationComponentFactory(applicationProvider, dataProvider, repositoryProvider, sessionProvider, languageSourceProvider, settingsProvider, preferencesProvider, controllerProvider, modelProvider, analyticsProvider, reporterProvider, localeProvider, loggerProvider, dispatcherProvider);
  }

  /**
   * Direct path when the instances already exist. Arguments reach the KeyboardViewModel
   * constructor in this order, so analytics is a MoodsApiClient, reporter a LicenseManager, locale
   * a DialectResolver and logger the CoroutineDispatchers.
   */
  public static KeyboardViewModel newApplicationComponent(Application application,
      TextManager data, DictionaryRepository repository, SettingsPrompt session,
      TyperightLanguageDataSource languageSource, KeyboardSettings settings,
      UserSettings preferences, SuggestionViewModel controller, EmojiRepository model,
      MoodsApiClient analytics, LicenseManager reporter, DialectResolver locale,
      CoroutineDispatchers logger, TranslationProvider dispatcher) {
    return new KeyboardViewModel(application, data, repository, session, languageSource, settings, preferences, controller, model, analytics, reporter, locale, logger, dispatcher);
  }
}
