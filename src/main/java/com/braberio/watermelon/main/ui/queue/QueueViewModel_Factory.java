/*
 * Dagger factory that builds a QueueViewModel from a user repository and a dispatch repository,
 * each taken from its own provider. The create method stores both providers without resolving
 * them. Each get call then asks both providers for a value and passes the two values to
 * newInstance. Whether the repositories are shared between view models depends on how those
 * providers are scoped.
 */
package com.braberio.watermelon.main.ui.queue;

import com.braberio.watermelon.core.data.repository.DispatchRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QueueViewModel_Factory implements Factory<QueueViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  /**
   * Private so that instances come only through create.
   */
  private QueueViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
  }

  @Override
  public QueueViewModel get() {
    // Resolves the user repository first and the dispatch repository second, then builds a new
    // view model on every call. Nothing here caches the result.
    return newInstance(userRepositoryProvider.get(), dispatchRepositoryProvider.get());
  }

  /**
   * Only stores the providers, so no repository is created until get runs.
   */
  public static QueueViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider) {
    return new QueueViewModel_Factory(userRepositoryProvider, dispatchRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories that are already resolved, skipping the
   * providers. get also goes through this method.
   */
  public static QueueViewModel newInstance(UserRepository userRepository,
      DispatchRepository dispatchRepository) {
    return new QueueViewModel(userRepository, dispatchRepository);
  }
}
