package app.di;

import apiclient.RetrofitClient;
import com.cynolor.grammatica.android.dictionary.api.DictionaryApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * Each get() fetches a RetrofitClient and asks ApiUrls for a DictionaryApi; reuse of either
 * depends on scoping outside this class.
 */
public final class DictionaryApiFactory implements Provider {


	public final Provider provider;

	public DictionaryApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static DictionaryApiFactory create(Provider retrofitClientProvider) {
		return new DictionaryApiFactory(retrofitClientProvider);
	}

	public static DictionaryApi provideDictionaryApi(RetrofitClient retrofitClient) {
		return (DictionaryApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.dictionaryApi(retrofitClient));
	}

	@Override
	public DictionaryApi get() {
		return provideDictionaryApi((RetrofitClient)this.provider.get());
	}
}
