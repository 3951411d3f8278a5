package app.di;

import apiclient.RetrofitClient;
import com.cynolor.grammatica.android.corrections.api.CorrectionsApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * Wraps ApiUrls.Companion.correctionsApi. Every get() pulls the RetrofitClient from the provider
 * again, and the result is not cached here.
 */
public final class CorrectionsApiFactory implements Provider {


	public final Provider provider;

	public CorrectionsApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static CorrectionsApiFactory create(Provider retrofitClientProvider) {
		return new CorrectionsApiFactory(retrofitClientProvider);
	}

	public static CorrectionsApi provideCorrectionsApi(RetrofitClient retrofitClient) {
		return (CorrectionsApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.correctionsApi(retrofitClient));
	}

	@Override
	public CorrectionsApi get() {
		return provideCorrectionsApi((RetrofitClient)this.provider.get());
	}
}
