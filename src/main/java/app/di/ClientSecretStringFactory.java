package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Stateless, so one holder instance serves every create() call. The secret is re-read from ApiUrls
 * each time get() runs.
 */
public final class ClientSecretStringFactory implements Provider {

	public static ClientSecretStringFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideClientSecret() {
		return (String)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.getAccountsBaseUrl());
	}

	@Override
	public String get() {
		return provideClientSecret();
	}

	public abstract static class InstanceHolder {

		/**
		 * Created once, when the JVM first initializes InstanceHolder.
		 */
		public static final ClientSecretStringFactory instance = new ClientSecretStringFactory();

		public static ClientSecretStringFactory getInstance() {
			return instance;
		}
	}
}
