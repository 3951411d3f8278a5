/*
 * Supplies the accounts base URL both as a Provider and through the static method that
 * AppComponent calls directly.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Stateless, so one holder instance serves every create() call. The URL is re-read from ApiUrls
 * each time get() runs.
 */
public final class AccountsBaseUrlFactory implements Provider {

	public static AccountsBaseUrlFactory create() {
		return InstanceHolder.getInstance();
	}

	public static String provideAccountsBaseUrl() {
		// checkNotNullFromProvides throws NullPointerException when ApiUrls gives null, so no
		// caller ever receives a null URL.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.getAccountsBaseUrl());
	}

	@Override
	public String get() {
		return provideAccountsBaseUrl();
	}

	public abstract static class InstanceHolder {

		/**
		 * Created once, when the JVM first initializes InstanceHolder.
		 */
		public static final AccountsBaseUrlFactory instance = new AccountsBaseUrlFactory();

		public static AccountsBaseUrlFactory getInstance() {
			return instance;
		}
	}
}
