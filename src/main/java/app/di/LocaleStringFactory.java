package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Has no state, so create() always returns the single holder instance. The string itself is read
 * from ApiUrls on every get().
 */
public final class LocaleStringFactory implements Provider {

	public static LocaleStringFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideLocaleString() {
		return (String)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideSslApiUrl());
	}

	@Override
	public String get() {
		return provideLocaleString();
	}

	public abstract static class InstanceHolder {

		/**
		 * The JVM runs this initializer once, when InstanceHolder is first used.
		 */
		public static final LocaleStringFactory instance = new LocaleStringFactory();

		public static LocaleStringFactory getInstance() {
			return instance;
		}
	}
}
