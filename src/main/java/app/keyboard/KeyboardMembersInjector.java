/*
 * Static setters that place dependencies into fields of a TyperightLatinIME, one method per field.
 * Each overwrites its field with the given value as is, with no null check, so they must run
 * before the IME reads those fields.
 */
package app.keyboard;

import androidx.lifecycle.ViewModelProvider;

import app.license.LicenseChangeProcessor;

import com.cynolor.grammatica.android.keyboard.TyperightLatinIME;
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

import prompt.SettingsPrompt;

import settings.UserSettings;

public abstract class KeyboardMembersInjector {
   public static void injectViewModelFactory(TyperightLatinIME ime, ViewModelProvider.Factory viewModelFactory) {
      ime.viewModelFactory = viewModelFactory;
   }

   public static void injectUserSettings(TyperightLatinIME ime, UserSettings userSettings) {
      ime.userSettings = userSettings;
   }

   public static void injectLanguageSource(TyperightLatinIME ime, TyperightLanguageDataSource languageDataSource) {
      ime.typerightLanguageDataSource = languageDataSource;
   }

   /**
    * The SettingsPrompt goes into the field named newsRepository, and injectTranslator stores a
    * LicenseChangeProcessor, so match these by parameter type.
    */
   public static void injectNewsRepository(TyperightLatinIME ime, SettingsPrompt settingsPrompt) {
      ime.newsRepository = settingsPrompt;
   }

   public static void injectTranslator(TyperightLatinIME ime, LicenseChangeProcessor licenseChangeProcessor) {
      ime.licenseChangeProcessor = licenseChangeProcessor;
   }
}
