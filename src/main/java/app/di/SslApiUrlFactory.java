/*
 * Supplies the SSL API URL string to Dagger; get() and the static provide method share one path,
 * including the null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Has no state, so create() always returns the single holder instance. The string itself is read
 * from ApiUrls on every get().
 */
public final class SslApiUrlFactory implements Provider {

	public static SslApiUrlFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideSslApiUrl() {
		// Unlike the sibling factories, this calls a provide method on ApiUrls rather than a
		// getter; a null result throws NullPointerException here.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideSslApiUrl());
	}

	@Override
	public String get() {
		return provideSslApiUrl();
	}

	public abstract static class InstanceHolder {

		/**
		 * The JVM runs this initializer once, when InstanceHolder is first used.
		 */
		public static final SslApiUrlFactory instance = new SslApiUrlFactory();

		public static SslApiUrlFactory getInstance() {
			return instance;
		}
	}
}
