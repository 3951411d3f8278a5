/*
 * Two static setters fill a KeyboardTutorialFragment's userSettings and viewModelFactory fields;
 * each overwrites its field directly, and they may run in either order.
 */
package keyboard.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import settings.UserSettings;

public abstract class RepositoryInjector {
   public static void injectUserSettings(KeyboardTutorialFragment fragment, UserSettings userSettings) {
      fragment.userSettings = userSettings;
   }

   public static void injectViewModelFactory(KeyboardTutorialFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
