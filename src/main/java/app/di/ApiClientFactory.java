/*
 * Supplies a Retrofit that ApiUrls.Companion.createAccountsRetrofit builds from an OkHttpClient, a
 * RetryCallAdapterFactory and a Converter.Factory. get() casts the value of each held provider and
 * hands the three to the static provideApiClient.
 */
package app.di;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.net.RetryCallAdapterFactory;
import dagger.internal.Preconditions;

/**
 * Produces the Retrofit from three dependencies. Nothing is cached, so every get() pulls all
 * three and calls ApiUrls again.
 */
public final class ApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * get() casts the value of networkConfigProvider to OkHttpClient and the value of
	 * clientBuilderProvider to Converter.Factory, so providers are matched by position and type; a
	 * mismatch shows up only as a ClassCastException when get() runs.
	 */
	public ApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static ApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new ApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static Retrofit provideApiClient(OkHttpClient networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, Converter.Factory clientBuilder) {
		// A null Retrofit from createAccountsRetrofit becomes a NullPointerException here instead
		// of reaching callers.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.createAccountsRetrofit(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public Retrofit get() {
		return provideApiClient((OkHttpClient)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (Converter.Factory)this.thirdProvider.get());
	}
}
