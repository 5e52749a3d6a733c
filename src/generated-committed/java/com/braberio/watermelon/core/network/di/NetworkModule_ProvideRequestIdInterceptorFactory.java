/*
 * Supplies RequestIdInterceptor instances from NetworkModule.INSTANCE without any inputs. One
 * stateless factory, held lazily in InstanceHolder, is returned by every create().
 */
package com.braberio.watermelon.core.network.di;

import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRequestIdInterceptorFactory implements Factory<RequestIdInterceptor> {
  @Override
  public RequestIdInterceptor get() {
    return provideRequestIdInterceptor();
  }

  public static NetworkModule_ProvideRequestIdInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws via checkNotNullFromProvides if the module returns null, so a null never reaches the
   * OkHttpClient factory.
   */
  public static RequestIdInterceptor provideRequestIdInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRequestIdInterceptor());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideRequestIdInterceptorFactory INSTANCE = new NetworkModule_ProvideRequestIdInterceptorFactory();
  }
}
