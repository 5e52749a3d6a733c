/*
 * Builds a Retrofit from the OkHttpClient supplied by its provider, via
 * NetworkModule.INSTANCE.providerRetrofit. Each get() resolves the client again, and the resulting
 * Retrofit feeds NetworkModule_ProviderLePlayServiceFactory.
 */
package com.braberio.watermelon.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProviderRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return providerRetrofit(okHttpClientProvider.get());
  }

  public static NetworkModule_ProviderRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProviderRetrofitFactory(okHttpClientProvider);
  }

  /**
   * Rejects a null Retrofit from the module with an exception, so a module that returns null fails
   * at injection time rather than later.
   */
  public static Retrofit providerRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerRetrofit(okHttpClient));
  }
}
