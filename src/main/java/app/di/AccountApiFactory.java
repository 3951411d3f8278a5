/*
 * Supplies an AccountApi on demand: get() pulls a Retrofit from the held provider and passes it to
 * the static provideAccountApi, which asks ApiUrls.Companion to build the API.
 */
package app.di;

import retrofit2.Retrofit;
import com.cynolor.subscriptionkit.user.api.AccountApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds AccountApi from the provider's Retrofit. A provider yielding another type compiles,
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

	public static AccountApi provideAccountApi(Retrofit retrofitClient) {
		// checkNotNullFromProvides throws NullPointerException if ApiUrls returns null, so callers
		// never receive a null AccountApi.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideAccountApi(retrofitClient));
	}

	@Override
	public AccountApi get() {
		return provideAccountApi((Retrofit)this.provider.get());
	}
}
