/*
 * Dagger factory that builds an AccountCancelViewModel from a user repository and a remote
 * repository, each taken from its own provider. The create method stores both providers without
 * resolving them. Each get call then asks both providers for a value and passes the two values to
 * newInstance. Whether the repositories are shared between view models depends on how those
 * providers are scoped.
 */
package com.braberio.watermelon.main.ui.setting;

import com.braberio.watermelon.core.data.repository.UserRepository;
import com.braberio.watermelon.core.data.repository.control.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountCancelViewModel_Factory implements Factory<AccountCancelViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Private so that instances come only through create.
   */
  private AccountCancelViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AccountCancelViewModel get() {
    // Resolves the user repository first and the remote repository second, then builds a new view
    // model on every call. Nothing here caches the result.
    return newInstance(userRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  /**
   * Only stores the providers, so no repository is created until get runs.
   */
  public static AccountCancelViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AccountCancelViewModel_Factory(userRepositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories that are already resolved, skipping the
   * providers. get also goes through this method.
   */
  public static AccountCancelViewModel newInstance(UserRepository userRepository,
      RemoteRepository remoteRepository) {
    return new AccountCancelViewModel(userRepository, remoteRepository);
  }
}
