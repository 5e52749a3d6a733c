/*
 * Hands out CorrelatedSummaryInterceptor instances from NetworkModule.INSTANCE. The module method
 * takes no inputs, so the factory keeps no state and one shared factory is returned by every
 * create().
 */
package com.braberio.watermelon.core.network.di;

import com.braberio.watermelon.core.network.interceptor.CorrelatedSummaryInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCorrelatedSummaryInterceptorFactory implements Factory<CorrelatedSummaryInterceptor> {
  @Override
  public CorrelatedSummaryInterceptor get() {
    return provideCorrelatedSummaryInterceptor();
  }

  public static NetworkModule_ProvideCorrelatedSummaryInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CorrelatedSummaryInterceptor provideCorrelatedSummaryInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCorrelatedSummaryInterceptor());
  }

  /**
   * The holder class delays building the single factory until create() first touches it. JVM class
   * initialization then builds it exactly once.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideCorrelatedSummaryInterceptorFactory INSTANCE = new NetworkModule_ProvideCorrelatedSummaryInterceptorFactory();
  }
}
