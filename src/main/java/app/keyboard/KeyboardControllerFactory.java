/*
 * Builds a SuggestionViewModel from a TextManager, a DictionaryRepository, a ProfanityLoader, an
 * AbbreviationLoader and KeyboardSettings. The providers are stored unresolved and only called in
 * get(), which casts each result and passes it to newKeyboardController(). Every call returns a
 * new SuggestionViewModel.
 */
package app.keyboard;

import app.dictionary.DictionaryRepository;
import app.sentences.TextManager;

import com.cynolor.grammatica.android.settings.KeyboardSettings;

import javax.inject.Provider;

import prediction.AbbreviationLoader;
import prediction.ProfanityLoader;

public final class KeyboardControllerFactory implements Provider {
  /**
   * The mapping is positional: layoutProvider supplies the DictionaryRepository, sourceProvider
   * the ProfanityLoader and predictorProvider the AbbreviationLoader.
   */
  public final Provider dataProvider;

  public final Provider layoutProvider;

  public final Provider sourceProvider;

  public final Provider predictorProvider;

  public final Provider settingsProvider;

  public KeyboardControllerFactory(Provider dataProvider,
      Provider layoutProvider, Provider sourceProvider,
      Provider predictorProvider, Provider settingsProvider) {
    this.dataProvider = dataProvider;
    this.layoutProvider = layoutProvider;
    this.sourceProvider = sourceProvider;
    this.predictorProvider = predictorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SuggestionViewModel get() {
    // A provider of the wrong type throws ClassCastException here.
    return newKeyboardController((TextManager) dataProvider.get(), (DictionaryRepository) layoutProvider.get(), (ProfanityLoader) sourceProvider.get(), (AbbreviationLoader) predictorProvider.get(), (KeyboardSettings) settingsProvider.get());
  }

  public static KeyboardControllerFactory create(Provider dataProvider,
      Provider layoutProvider, Provider sourceProvider,
      Provider predictorProvider,
      Provider settingsProvider) {
    return new KeyboardControllerFactory(dataProvider, layoutProvider, sourceProvider, predictorProvider, settingsProvider);
  }

  /**
   * Use this directly when all five instances already exist.
   */
  public static SuggestionViewModel newKeyboardController(TextManager data,
      DictionaryRepository layout, ProfanityLoader source, AbbreviationLoader predictor,
      KeyboardSettings settings) {
    return new SuggestionViewModel(data, layout, source, predictor, settings);
  }
}
