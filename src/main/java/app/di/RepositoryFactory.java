/*
 * Produces a FeedbackEmailBuilder by calling AppModule.provideUserSession with a UserRepository, a
 * LicenseManager and UserSettings. get() pulls the three from raw providers and passes them,
 * together with the stored module, to the static provideRepository.
 */
package app.di;

import com.cynolor.subscriptionkit.user.UserRepository;
import settings.FeedbackEmailBuilder;
import settings.UserSettings;
import javax.inject.Provider;
import app.license.LicenseManager;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Provider {


	public final AppModule component;

	public final Provider provider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Providers must come in the order user repository, license manager, user settings, because
	 * get() casts them in that order; swapped raw providers compile but throw ClassCastException
	 * at get().
	 */
	public RepositoryFactory(AppModule component, Provider userRepositoryProvider, Provider licenseManagerProvider, Provider userSettingsProvider) {
		this.component = component;
		this.provider = userRepositoryProvider;
		this.secondProvider = licenseManagerProvider;
		this.thirdProvider = userSettingsProvider;
	}

	public static RepositoryFactory create(AppModule module, Provider userRepositoryProvider, Provider licenseManagerProvider, Provider userSettingsProvider) {
		return new RepositoryFactory(module, userRepositoryProvider, licenseManagerProvider, userSettingsProvider);
	}

	public static FeedbackEmailBuilder provideRepository(AppModule module, UserRepository userRepository, LicenseManager licenseManager, UserSettings userSettings) {
		// Throws NullPointerException if provideUserSession returns null.
		return Preconditions.checkNotNullFromProvides(module.provideUserSession(userRepository, licenseManager, userSettings));
	}

	@Override
	public FeedbackEmailBuilder get() {
		return provideRepository(this.component, (UserRepository) this.provider.get(), (LicenseManager) this.secondProvider.get(), (UserSettings) this.thirdProvider.get());
	}
}
