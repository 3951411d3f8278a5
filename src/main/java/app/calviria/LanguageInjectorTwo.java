/*
 * Static setters that each write one dependency straight into a KeyboardLayoutsFragment field,
 * with no null checks; a field keeps whatever value it already had until its setter is called.
 */
package app.calviria;

import androidx.lifecycle.ViewModelProvider;

import app.dialects.DialectResolver;
import app.dispatch.CoroutineDispatchers;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

public abstract class LanguageInjectorTwo {

    public static void injectDispatchers(KeyboardLayoutsFragment f, CoroutineDispatchers dispatchers) {
        f.dispatchers = dispatchers;
    }

    /**
     * The DialectResolver goes into the field named dialectDataSource.
     */
    public static void injectDialectDataSource(KeyboardLayoutsFragment f, DialectResolver dialectResolver) {
        f.dialectDataSource = dialectResolver;
    }

    public static void injectDataSource(KeyboardLayoutsFragment injectInstance, TyperightLanguageDataSource dataSource) {
        injectInstance.typerightLanguageDataSource = dataSource;
    }

    public static void injectViewModelFactory(KeyboardLayoutsFragment injectInstance, ViewModelProvider.Factory viewModelFactory) {
        injectInstance.viewModelFactory = viewModelFactory;
    }

}
