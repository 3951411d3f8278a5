package app.calviria;

import android.content.Context;

import app.dialects.DialectResolver;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;
import com.cynolor.grammatica.android.settings.KeyboardSettings;

import zf.a_2;

/**
 * Each get creates a new TyperightLanguageDataSource; no instance is cached.
 */
public final class TyperightLanguageDataSourceProvider
        implements a_2 {

    public final a_2 context;
    public final a_2 settings;
    public final a_2 lifecycle;


    public TyperightLanguageDataSourceProvider(
            a_2 context, a_2 settings, a_2 lifecycle) {
        this.context = context;
        this.settings = settings;
        this.lifecycle = lifecycle;
    }

    @Override
    public TyperightLanguageDataSource get() {
        // The value from the provider named lifecycle is cast to DialectResolver and passed as the
        // third constructor argument.
        return newInstance((Context) context.get(), (KeyboardSettings) settings.get(), (DialectResolver) lifecycle.get());
    }

    public static TyperightLanguageDataSourceProvider create(
            a_2 context, a_2 settings, a_2 lifecycle) {
        return new TyperightLanguageDataSourceProvider(context, settings, lifecycle);
    }

    public static TyperightLanguageDataSource newInstance(
            Context context, KeyboardSettings settings, DialectResolver lifecycle) {
        return new TyperightLanguageDataSource(context, settings, lifecycle);
    }
}
