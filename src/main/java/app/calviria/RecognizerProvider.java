package app.calviria;

import android.app.Application;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

import zf.a_2;

/**
 * Builds a KeyboardLayoutsViewModel from the application and data source providers.
 */
public final class RecognizerProvider implements a_2 {

    public final a_2 application;
    public final a_2 dataSource;
    public RecognizerProvider(a_2 application, a_2 dataSource) {
        this.application = application;
        this.dataSource = dataSource;
    }

    @Override
    public KeyboardLayoutsViewModel get() {
        // Each get creates a new view model; casts fail if the providers supply other types.
        return RecognizerProvider.newInstance((Application) application.get(), (TyperightLanguageDataSource) this.dataSource.get());
    }

    public static RecognizerProvider create(a_2 application, a_2 dataSource) {
        return new RecognizerProvider(application, dataSource);
    }


    public static KeyboardLayoutsViewModel newInstance(Application application, TyperightLanguageDataSource dataSource) {
        return new KeyboardLayoutsViewModel(application, dataSource);
    }
}
