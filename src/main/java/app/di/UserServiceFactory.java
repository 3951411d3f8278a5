/*
 * Builds an OkHttpClient with ApiUrls.Companion.createOkHttpClient from a base OkHttpClient, an
 * okhttp3 Authenticator, an AuthenticationStore and AppIdentifiers. get() fetches all four from
 * raw providers on every call and passes them to the static provideUserService, so nothing is
 * cached in this class.
 */
package app.di;

import app.dispatch.AppIdentifiers;
import okhttp3.OkHttpClient;
import okhttp3.Authenticator;
import javax.inject.Provider;
import app.net.AuthenticationStore;
import dagger.internal.Preconditions;

/**
 * Returns a OkHttpClient while also taking one as input. The OkHttpClient it consumes must come
 * from a different binding, because pointing that provider at this factory would make get()
 * recurse without end.
 */
public final class UserServiceFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	public final Provider fourthProvider;

	/**
	 * get() casts the value of sessionInterceptorProvider to Authenticator; each provider is
	 * matched by position, and a wrong type fails as a ClassCastException at get().
	 */
	public UserServiceFactory(Provider networkConfigProvider, Provider sessionInterceptorProvider, Provider authenticationStoreProvider, Provider appIdentifiersProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = sessionInterceptorProvider;
		this.thirdProvider = authenticationStoreProvider;
		this.fourthProvider = appIdentifiersProvider;
	}

	public static UserServiceFactory create(Provider networkConfigProvider, Provider sessionInterceptorProvider, Provider authenticationStoreProvider, Provider appIdentifiersProvider) {
		return new UserServiceFactory(networkConfigProvider, sessionInterceptorProvider, authenticationStoreProvider, appIdentifiersProvider);
	}

	public static OkHttpClient provideUserService(OkHttpClient networkConfig, Authenticator sessionInterceptor, AuthenticationStore authenticationStore, AppIdentifiers appIdentifiers) {
		// checkNotNullFromProvides rejects a null client with a NullPointerException.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.createOkHttpClient(networkConfig, sessionInterceptor, authenticationStore, appIdentifiers));
	}

	@Override
	public OkHttpClient get() {
		// Arguments are evaluated left to right, so the providers are queried from first to
		// fourth.
		return provideUserService((OkHttpClient)this.firstProvider.get(), (Authenticator)this.secondProvider.get(), (AuthenticationStore)this.thirdProvider.get(), (AppIdentifiers)this.fourthProvider.get());
	}
}
