/*
 * Assembles the OkHttpClient by resolving four interceptors (request id, header, token and
 * correlated summary) and handing them to NetworkModule.INSTANCE.provideOkHttpClient.
 * NetworkModule_ProviderRetrofitFactory consumes this client, and LePlayService and then
 * LePlayClient are built from that Retrofit. Every call through that chain therefore depends on
 * the client built here. A null client from the module raises an exception rather than being
 * injected.
 */
package com.braberio.watermelon.core.network.di;

import com.braberio.watermelon.core.network.interceptor.CorrelatedSummaryInterceptor;
import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The four providers stay unresolved until get(), so building this factory creates no
   * interceptor.
   */
  private final Provider<RequestIdInterceptor> requestIdInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<CorrelatedSummaryInterceptor> correlatedSummaryInterceptorProvider;

  private NetworkModule_ProvideOkHttpClientFactory(
      Provider<RequestIdInterceptor> requestIdInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<CorrelatedSummaryInterceptor> correlatedSummaryInterceptorProvider) {
    this.requestIdInterceptorProvider = requestIdInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.correlatedSummaryInterceptorProvider = correlatedSummaryInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() calls all four providers and the module method again. Whether the resulting
    // client is reused is left to whoever holds this factory.
    return provideOkHttpClient(requestIdInterceptorProvider.get(), headerInterceptorProvider.get(), tokenInterceptorProvider.get(), correlatedSummaryInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<RequestIdInterceptor> requestIdInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<CorrelatedSummaryInterceptor> correlatedSummaryInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(requestIdInterceptorProvider, headerInterceptorProvider, tokenInterceptorProvider, correlatedSummaryInterceptorProvider);
  }

  /**
   * This static form takes interceptors that are already resolved, so a component can call it
   * directly with its own instances.
   */
  public static OkHttpClient provideOkHttpClient(RequestIdInterceptor requestIdInterceptor,
      HeaderInterceptor headerInterceptor, TokenInterceptor tokenInterceptor,
      CorrelatedSummaryInterceptor correlatedSummaryInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(requestIdInterceptor, headerInterceptor, tokenInterceptor, correlatedSummaryInterceptor));
  }
}
