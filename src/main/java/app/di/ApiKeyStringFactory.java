package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() always hands back the one holder instance. The key value is fetched from
 * ApiUrls on each get().
 */
public final class ApiKeyStringFactory implements Provider {

	public static ApiKeyStringFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideApiKey() {
		return (String)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.getAuthenticationBaseUrl());
	}

	@Override
	public String get() {
		return provideApiKey();
	}

	public abstract static class InstanceHolder {

		public static final ApiKeyStringFactory instance = new ApiKeyStringFactory();

		public static ApiKeyStringFactory getInstance() {
			return instance;
		}
	}
}
