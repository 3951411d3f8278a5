package app.di;

import apiclient.RetrofitClient;
import com.cynolor.subscriptionkit.user.api.AccountApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * Builds AccountApi from the provider's RetrofitClient. A provider yielding another type compiles,
 * but get() throws ClassCastException.
 */
public final class AccountApiFactory implements Provider {


	public final Provider provider;

	public AccountApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static AccountApiFactory create(Provider retrofitClientProvider) {
		return new AccountApiFactory(retrofitClientProvider);
	}

	public static AccountApi provideAccountApi(RetrofitClient retrofitClient) {
		return (AccountApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.accountApi(retrofitClient));
	}

	@Override
	public AccountApi get() {
		return provideAccountApi((RetrofitClient)this.provider.get());
	}
}
