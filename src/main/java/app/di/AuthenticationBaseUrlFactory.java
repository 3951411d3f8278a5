/*
 * Supplies the authentication base URL string to Dagger. get() delegates to the static provide
 * method, so generated code can call either and get the same checked value.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() always hands back the one holder instance. The URL is fetched from
 * ApiUrls on each get().
 */
public final class AuthenticationBaseUrlFactory implements Provider {

	public static AuthenticationBaseUrlFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideAuthenticationBaseUrl() {
		// Dagger's check throws NullPointerException if ApiUrls yields null, so a missing URL
		// fails at injection rather than later.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.getAuthenticationBaseUrl());
	}

	@Override
	public String get() {
		return provideAuthenticationBaseUrl();
	}

	public abstract static class InstanceHolder {

		public static final AuthenticationBaseUrlFactory instance = new AuthenticationBaseUrlFactory();

		public static AuthenticationBaseUrlFactory getInstance() {
			return instance;
		}
	}
}
