/*
 * A javax.inject Provider that builds a KeyboardLayoutsViewModel from an Application and a
 * TyperightLanguageDataSource, which it takes from its two wrapped providers and casts.
 */
package app.calviria;

import android.app.Application;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

import javax.inject.Provider;

public final class RecognizerProvider implements Provider {

    public final Provider application;
    public final Provider dataSource;
    public RecognizerProvider(Provider application, Provider dataSource) {
        this.application = application;
        this.dataSource = dataSource;
    }

    @Override
    public KeyboardLayoutsViewModel get() {
        // Nothing is cached, so each get() makes a new view model; a wrapped provider that yields
        // another type makes the cast throw ClassCastException.
        return RecognizerProvider.newInstance((Application) application.get(), (TyperightLanguageDataSource) this.dataSource.get());
    }

    public static RecognizerProvider create(Provider application, Provider dataSource) {
        return new RecognizerProvider(application, dataSource);
    }


    public static KeyboardLayoutsViewModel newInstance(Application application, TyperightLanguageDataSource dataSource) {
        return new KeyboardLayoutsViewModel(application, dataSource);
    }
}
