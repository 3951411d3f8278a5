package app.di;

import apiclient.HttpClientFactory;
import apiclient.RetrofitClient;
import http.NetworkConfig;
import inject.Provider;
import app.net.RetryCallAdapterFactory;
import preconditions.Preconditions;

/**
 * Produces the RetrofitClient from three dependencies. Nothing is cached, so every get() pulls all
 * three and calls ApiUrls again.
 */
public final class ApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Keep the order network config, retry adapter, client builder. With raw Provider types, a
	 * swap compiles and only throws ClassCastException in get().
	 */
	public ApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static ApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new ApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static RetrofitClient provideApiClient(NetworkConfig networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, HttpClientFactory.ClientBuilder clientBuilder) {
		return (RetrofitClient)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.apiClient(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public RetrofitClient get() {
		return provideApiClient((NetworkConfig)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (HttpClientFactory.ClientBuilder)this.thirdProvider.get());
	}
}
