package app.di;

import retrofit2.Retrofit;
import com.cynolor.subscriptionkit.user.api.AuthenticationApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * AuthenticationApi comes from the Retrofit provider. This class keeps no instance, so each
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

	public static AuthenticationApi provideAuthenticationApi(Retrofit retrofitClient) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideAuthenticationApi(retrofitClient));
	}

	@Override
	public AuthenticationApi get() {
		return provideAuthenticationApi((Retrofit)this.provider.get());
	}
}
