/*
 * Dagger factory that builds an AuthenticationViewModel from a user repository and a login
 * repository, each taken from its own provider. The create method stores both providers without
 * resolving them. Each get call then asks both providers for a value and passes the two values to
 * newInstance. Whether the repositories are shared between view models depends on how those
 * providers are scoped.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

import com.braberio.watermelon.core.data.repository.LoginRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Private so that instances come only through create.
   */
  private AuthenticationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Resolves the user repository first and the login repository second, then builds a new view
    // model on every call. Nothing here caches the result.
    return newInstance(userRepositoryProvider.get(), loginRepositoryProvider.get());
  }

  /**
   * Only stores the providers, so no repository is created until get runs.
   */
  public static AuthenticationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new AuthenticationViewModel_Factory(userRepositoryProvider, loginRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories that are already resolved, skipping the
   * providers. get also goes through this method.
   */
  public static AuthenticationViewModel newInstance(UserRepository userRepository,
      LoginRepository loginRepository) {
    return new AuthenticationViewModel(userRepository, loginRepository);
  }
}
