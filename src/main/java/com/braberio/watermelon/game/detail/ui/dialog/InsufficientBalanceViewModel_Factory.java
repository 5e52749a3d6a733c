/*
 * Builds InsufficientBalanceViewModel for Dagger from a Provider of UserRepository. create() wraps
 * the provider, and each get() asks it for a repository and passes that to newInstance().
 * newInstance() calls the constructor directly, so every get() call yields a new view model and
 * newInstance() can also be called with an explicit repository.
 */
package com.braberio.watermelon.game.detail.ui.dialog;

import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsufficientBalanceViewModel_Factory implements Factory<InsufficientBalanceViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private InsufficientBalanceViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public InsufficientBalanceViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static InsufficientBalanceViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new InsufficientBalanceViewModel_Factory(userRepositoryProvider);
  }

  public static InsufficientBalanceViewModel newInstance(UserRepository userRepository) {
    return new InsufficientBalanceViewModel(userRepository);
  }
}
