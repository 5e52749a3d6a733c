/*
 * Builds HeaderInterceptor objects for the Dagger graph. Each get() fetches a TokenManager from
 * its provider and passes it to NetworkModule.INSTANCE.provideHeaderInterceptor. If that method
 * returns null, checkNotNullFromProvides throws.
 */
package com.braberio.watermelon.core.network.di;

import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<TokenManager> tokenManagerProvider;

  private NetworkModule_ProvideHeaderInterceptorFactory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return provideHeaderInterceptor(tokenManagerProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(
      Provider<TokenManager> tokenManagerProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(tokenManagerProvider);
  }

  /**
   * This static entry point lets a component supply a TokenManager it has already resolved,
   * without going through a provider.
   */
  public static HeaderInterceptor provideHeaderInterceptor(TokenManager tokenManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(tokenManager));
  }
}
