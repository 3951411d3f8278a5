/*
 * A javax.inject Provider that builds a new TyperightLanguageDataSource on every get() call, using
 * a Context, KeyboardSettings and DialectResolver taken from three wrapped providers. The
 * constructor and create() only store those providers, and no dependency is requested until get()
 * runs. newInstance() builds a data source from values the caller already holds.
 */
package app.calviria;

import android.content.Context;

import app.dialects.DialectResolver;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;
import com.cynolor.grammatica.android.settings.KeyboardSettings;

import javax.inject.Provider;

public final class TyperightLanguageDataSourceProvider
        implements Provider {

    public final Provider context;
    public final Provider settings;
    /**
     * The value this provider yields is cast to DialectResolver in get().
     */
    public final Provider lifecycle;


    public TyperightLanguageDataSourceProvider(
            Provider context, Provider settings, Provider lifecycle) {
        this.context = context;
        this.settings = settings;
        this.lifecycle = lifecycle;
    }

    @Override
    public TyperightLanguageDataSource get() {
        return newInstance((Context) context.get(), (KeyboardSettings) settings.get(), (DialectResolver) lifecycle.get());
    }

    public static TyperightLanguageDataSourceProvider create(
            Provider context, Provider settings, Provider lifecycle) {
        return new TyperightLanguageDataSourceProvider(context, settings, lifecycle);
    }

    public static TyperightLanguageDataSource newInstance(
            Context context, KeyboardSettings settings, DialectResolver lifecycle) {
        return new TyperightLanguageDataSource(context, settings, lifecycle);
    }
}
