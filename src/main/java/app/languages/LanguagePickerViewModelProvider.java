package app.languages;

import android.app.Application;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

import zf.a_2;

/**
 * Holds providers, not values, so the Application and data source are resolved only when get() is
 * called.
 */
public final class LanguagePickerViewModelProvider implements a_2<LanguagePickerViewModel>{

    public final a_2<Application> applicationProvider;
    public final a_2<TyperightLanguageDataSource> sourceProvider;

    public LanguagePickerViewModelProvider(a_2<Application> applicationProvider, a_2<TyperightLanguageDataSource> sourceProvider) {
        this.applicationProvider = applicationProvider;
        this.sourceProvider = sourceProvider;
    }

    public static LanguagePickerViewModelProvider create(a_2<Application> applicationProvider, a_2<TyperightLanguageDataSource> sourceProvider) {
        return new LanguagePickerViewModelProvider(applicationProvider, sourceProvider);
    }

    public static LanguagePickerViewModel newInstance(Application application, TyperightLanguageDataSource sourceProvider) {
        return new LanguagePickerViewModel(application, sourceProvider);
    }

    @Override
    public LanguagePickerViewModel get() {
        // Resolves both providers on every call and returns a new LanguagePickerViewModel each
        // time.
        return newInstance(applicationProvider.get(), sourceProvider.get());
    }
}
