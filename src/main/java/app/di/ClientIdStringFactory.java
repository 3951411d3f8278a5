package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Holds no state, so create() always returns the shared holder instance. The client id is read
 * from ApiUrls on each get().
 */
public final class ClientIdStringFactory implements Provider {

	public static ClientIdStringFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideClientId() {
		return (String)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.getHubBaseUrl());
	}

	@Override
	public String get() {
		return provideClientId();
	}

	public abstract static class InstanceHolder {

		public static final ClientIdStringFactory instance = new ClientIdStringFactory();

		public static ClientIdStringFactory getInstance() {
			return instance;
		}
	}
}
