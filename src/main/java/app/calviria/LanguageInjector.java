package app.calviria;

import androidx.lifecycle.ViewModelProvider;

import app.dispatch.CoroutineDispatchers;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

/**
 * Static setters that write dependencies straight into KeyboardLanguagesSettingsFragment fields;
 * each sets one field and checks nothing for null.
 */
public abstract class LanguageInjector {

    public static void injectDispatchers(KeyboardLanguagesSettingsFragment f, CoroutineDispatchers dispatchers) {
        f.dispatchers = dispatchers;
    }

    public static void injectDataSource(KeyboardLanguagesSettingsFragment injectInstance, TyperightLanguageDataSource dataSource) {
        injectInstance.typerightLanguageDataSource = dataSource;
    }

    public static void injectViewModelFactory(KeyboardLanguagesSettingsFragment injectInstance, ViewModelProvider.Factory viewModelFactory) {
        injectInstance.viewModelFactory = viewModelFactory;
    }
}
