/*
 * Builds a LanguagePickerViewModel from an Application and a TyperightLanguageDataSource, each
 * taken from its own provider. get() resolves both providers and hands the values to newInstance,
 * which calls the constructor, so every get() returns a new view model.
 */
package app.languages;

import android.app.Application;

import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;

import javax.inject.Provider;

public final class LanguagePickerViewModelProvider implements Provider<LanguagePickerViewModel>{

    public final Provider<Application> applicationProvider;
    public final Provider<TyperightLanguageDataSource> sourceProvider;

    /**
     * Keeps both providers unresolved until get() asks for them.
     */
    public LanguagePickerViewModelProvider(Provider<Application> applicationProvider, Provider<TyperightLanguageDataSource> sourceProvider) {
        this.applicationProvider = applicationProvider;
        this.sourceProvider = sourceProvider;
    }

    public static LanguagePickerViewModelProvider create(Provider<Application> applicationProvider, Provider<TyperightLanguageDataSource> sourceProvider) {
        return new LanguagePickerViewModelProvider(applicationProvider, sourceProvider);
    }

    public static LanguagePickerViewModel newInstance(Application application, TyperightLanguageDataSource sourceProvider) {
        return new LanguagePickerViewModel(application, sourceProvider);
    }

    @Override
    public LanguagePickerViewModel get() {
        // The application provider is called before the source provider, which matches the
        // constructor's argument order.
        return newInstance(applicationProvider.get(), sourceProvider.get());
    }
}
