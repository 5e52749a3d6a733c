/*
 * Creates MineRepositoryIml by combining a LePlayClient and a CoroutineDispatcher taken from two
 * providers. Unlike the module factories, it calls the constructor directly and does no null check
 * on the result.
 */
package com.braberio.watermelon.core.data.repository.main;

import com.braberio.watermelon.core.network.service.LePlayClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MineRepositoryIml_Factory implements Factory<MineRepositoryIml> {
  private final Provider<LePlayClient> clientProvider;

  /**
   * Resolved on each get() like clientProvider. The dispatcher it yields is passed as the
   * repository's ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private MineRepositoryIml_Factory(Provider<LePlayClient> clientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.clientProvider = clientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MineRepositoryIml get() {
    return newInstance(clientProvider.get(), ioDispatcherProvider.get());
  }

  public static MineRepositoryIml_Factory create(Provider<LePlayClient> clientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MineRepositoryIml_Factory(clientProvider, ioDispatcherProvider);
  }

  /**
   * Arguments go client first, dispatcher second, in the order the MineRepositoryIml constructor
   * takes them.
   */
  public static MineRepositoryIml newInstance(LePlayClient client,
      CoroutineDispatcher ioDispatcher) {
    return new MineRepositoryIml(client, ioDispatcher);
  }
}
