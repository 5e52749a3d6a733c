/*
 * Dagger factory that builds an AboutUsViewModel from a UserRepository. create() keeps the
 * repository provider. Each get() pulls a repository from it and hands it to newInstance, which
 * runs the constructor.
 */
package com.braberio.watermelon.main.viewmodel;

import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutUsViewModel_Factory implements Factory<AboutUsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private AboutUsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AboutUsViewModel get() {
    // The provider is consulted on every call, so repeated get() calls return distinct
    // AboutUsViewModel objects.
    return newInstance(userRepositoryProvider.get());
  }

  public static AboutUsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new AboutUsViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static entry point that takes an already-obtained repository directly, bypassing the stored
   * provider.
   */
  public static AboutUsViewModel newInstance(UserRepository userRepository) {
    return new AboutUsViewModel(userRepository);
  }
}
