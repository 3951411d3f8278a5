package app.di;

import retrofit2.Retrofit;
import com.cynolor.grammatica.android.corrections.api.CorrectionsApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Wraps ApiUrls.Companion.correctionsApi. Every get() pulls the Retrofit from the provider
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

	public static CorrectionsApi provideCorrectionsApi(Retrofit retrofitClient) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideCorrectionsApi(retrofitClient));
	}

	@Override
	public CorrectionsApi get() {
		return provideCorrectionsApi((Retrofit)this.provider.get());
	}
}
