package app.di;

import retrofit2.Converter;
import com.cynolor.subscriptionkit.user.api.AccountSetupApi;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.net.RetryCallAdapterFactory;
import dagger.internal.Preconditions;

/**
 * Builds AccountSetupApi directly from network config, retry adapter and client builder, not from
 * a Retrofit binding.
 */
public final class AccountSetupApiFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Order matters: get() casts the first provider to OkHttpClient, the second to
	 * RetryCallAdapterFactory, the third to Converter.Factory. Because the providers are raw, a swap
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

	public static AccountSetupApi provideAccountSetupApi(OkHttpClient networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, Converter.Factory clientBuilder) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideAccountSetupApi(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public AccountSetupApi get() {
		return provideAccountSetupApi((OkHttpClient)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (Converter.Factory)this.thirdProvider.get());
	}
}
