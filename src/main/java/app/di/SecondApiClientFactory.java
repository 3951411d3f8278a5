/*
 * Supplies the Retrofit built by ApiUrls.Companion.createApiRetrofit. get() reads an OkHttpClient,
 * a RetryCallAdapterFactory and a Converter.Factory from the three held providers, in that order,
 * and forwards them to the static provideSecondApiClient.
 */
package app.di;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.net.RetryCallAdapterFactory;
import dagger.internal.Preconditions;

/**
 * Takes the same inputs as ApiClientFactory but is built by ApiUrls.Companion.secondApiClient, so
 * the two Retrofit bindings can differ.
 */
public final class SecondApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * get() casts the value of networkConfigProvider to OkHttpClient and the value of
	 * clientBuilderProvider to Converter.Factory, so providers are wired by position and type, not
	 * by name.
	 */
	public SecondApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static SecondApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new SecondApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static Retrofit provideSecondApiClient(OkHttpClient networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, Converter.Factory clientBuilder) {
		// A null from createApiRetrofit raises a NullPointerException here instead of reaching
		// callers.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.createApiRetrofit(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public Retrofit get() {
		return provideSecondApiClient((OkHttpClient)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (Converter.Factory)this.thirdProvider.get());
	}
}
