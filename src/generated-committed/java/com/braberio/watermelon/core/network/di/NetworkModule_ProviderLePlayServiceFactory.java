/*
 * Turns a Retrofit instance into a LePlayService through
 * NetworkModule.INSTANCE.providerLePlayService, pulling the Retrofit from its provider on each
 * get(). The result feeds NetworkModule_ProviderLePlayClientFactory.
 */
package com.braberio.watermelon.core.network.di;

import com.braberio.watermelon.core.network.service.LePlayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderLePlayServiceFactory implements Factory<LePlayService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProviderLePlayServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LePlayService get() {
    return providerLePlayService(retrofitProvider.get());
  }

  public static NetworkModule_ProviderLePlayServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProviderLePlayServiceFactory(retrofitProvider);
  }

  /**
   * This static form accepts a ready Retrofit so a component can bypass the provider.
   * checkNotNullFromProvides rejects a null service.
   */
  public static LePlayService providerLePlayService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerLePlayService(retrofit));
  }
}
