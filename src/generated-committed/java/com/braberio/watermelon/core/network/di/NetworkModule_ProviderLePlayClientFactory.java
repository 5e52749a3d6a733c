/*
 * Produces the LePlayClient by taking a LePlayService from its provider and passing it to
 * NetworkModule.INSTANCE.providerLePlayClient. It sits at the end of the chain OkHttpClient,
 * Retrofit, LePlayService, LePlayClient, and MineRepositoryIml_Factory consumes its output.
 */
package com.braberio.watermelon.core.network.di;

import com.braberio.watermelon.core.network.service.LePlayClient;
import com.braberio.watermelon.core.network.service.LePlayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProviderLePlayClientFactory implements Factory<LePlayClient> {
  private final Provider<LePlayService> lePlayServiceProvider;

  private NetworkModule_ProviderLePlayClientFactory(
      Provider<LePlayService> lePlayServiceProvider) {
    this.lePlayServiceProvider = lePlayServiceProvider;
  }

  @Override
  public LePlayClient get() {
    return providerLePlayClient(lePlayServiceProvider.get());
  }

  public static NetworkModule_ProviderLePlayClientFactory create(
      Provider<LePlayService> lePlayServiceProvider) {
    return new NetworkModule_ProviderLePlayClientFactory(lePlayServiceProvider);
  }

  /**
   * A null from the module method becomes an exception here instead of an injected null.
   */
  public static LePlayClient providerLePlayClient(LePlayService lePlayService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerLePlayClient(lePlayService));
  }
}
