/*
 * Supplies the hub base URL string to Dagger, with get() delegating to the static provide method
 * so both paths apply the same null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Holds no state, so create() always returns the shared holder instance. The URL is read
 * from ApiUrls on each get().
 */
public final class HubBaseUrlFactory implements Provider {

	public static HubBaseUrlFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideHubBaseUrl() {
		// A null from ApiUrls makes this throw NullPointerException at the injection point.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.getHubBaseUrl());
	}

	@Override
	public String get() {
		return provideHubBaseUrl();
	}

	public abstract static class InstanceHolder {

		public static final HubBaseUrlFactory instance = new HubBaseUrlFactory();

		public static HubBaseUrlFactory getInstance() {
			return instance;
		}
	}
}
