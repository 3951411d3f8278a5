package app.di;

import apiclient.HttpClientFactory;
import apiclient.RetrofitClient;
import http.NetworkConfig;
import inject.Provider;
import app.net.RetryCallAdapterFactory;
import preconditions.Preconditions;

/**
 * Takes the same inputs as ApiClientFactory but is built by ApiUrls.Companion.secondApiClient, so
 * the two RetrofitClient bindings can differ.
 */
public final class SecondApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Provider order is fixed by the casts in get(): network config, retry adapter, client
	 * builder. A mismatch compiles but fails at runtime with ClassCastException.
	 */
	public SecondApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static SecondApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new SecondApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static RetrofitClient provideSecondApiClient(NetworkConfig networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, HttpClientFactory.ClientBuilder clientBuilder) {
		return (RetrofitClient)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.secondApiClient(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public RetrofitClient get() {
		return provideSecondApiClient((NetworkConfig)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (HttpClientFactory.ClientBuilder)this.thirdProvider.get());
	}
}
