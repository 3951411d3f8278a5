package app.di;

import apiclient.RetrofitClient;
import com.cynolor.subscriptionkit.user.api.AuthenticationApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * AuthenticationApi comes from the RetrofitClient provider. This class keeps no instance, so each
 * get() calls ApiUrls.Companion.authenticationApi again.
 */
public final class AuthenticationApiFactory implements Provider {


	public final Provider provider;

	public AuthenticationApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static AuthenticationApiFactory create(Provider retrofitClientProvider) {
		return new AuthenticationApiFactory(retrofitClientProvider);
	}

	public static AuthenticationApi provideAuthenticationApi(RetrofitClient retrofitClient) {
		return (AuthenticationApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.authenticationApi(retrofitClient));
	}

	@Override
	public AuthenticationApi get() {
		return provideAuthenticationApi((RetrofitClient)this.provider.get());
	}
}
