package app.di;

import apiclient.HttpClientFactory;
import com.cynolor.subscriptionkit.user.api.AccountSetupApi;
import http.NetworkConfig;
import inject.Provider;
import app.net.RetryCallAdapterFactory;
import preconditions.Preconditions;

/**
 * Builds AccountSetupApi directly from network config, retry adapter and client builder, not from
 * a RetrofitClient binding.
 */
public final class AccountSetupApiFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Order matters: get() casts the first provider to NetworkConfig, the second to
	 * RetryCallAdapterFactory, the third to ClientBuilder. Because the providers are raw, a swap
	 * fails only at get().
	 */
	public AccountSetupApiFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static AccountSetupApiFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new AccountSetupApiFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static AccountSetupApi provideAccountSetupApi(NetworkConfig networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, HttpClientFactory.ClientBuilder clientBuilder) {
		return (AccountSetupApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.accountSetupApi(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public AccountSetupApi get() {
		return provideAccountSetupApi((NetworkConfig)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (HttpClientFactory.ClientBuilder)this.thirdProvider.get());
	}
}
