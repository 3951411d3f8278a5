/*
 * Builds a CorrectionsFetcher around a CorrectionsApi. Each get() call reads the API from
 * correctionsApiProvider and passes it to newInstance, so every call returns a new fetcher.
 */
package app.corrections;

import com.cynolor.grammatica.android.corrections.api.CorrectionsApi;

import javax.inject.Provider;

public final class CorrectionsApiFactory implements Provider {
  public final Provider correctionsApiProvider;

  public CorrectionsApiFactory(Provider correctionsApiProvider) {
    this.correctionsApiProvider = correctionsApiProvider;
  }

  public static CorrectionsApiFactory create(Provider correctionsApiProvider) {
    return new CorrectionsApiFactory(correctionsApiProvider);
  }

  public static CorrectionsFetcher newInstance(CorrectionsApi correctionsApi) {
    return new CorrectionsFetcher(correctionsApi);
  }

  @Override
  public CorrectionsFetcher get() {
    // The cast throws ClassCastException if the provider yields something other than a
    // CorrectionsApi.
    return newInstance((CorrectionsApi) correctionsApiProvider.get());
  }
}
