/*
 * Dagger factory that builds a WebViewModel from a UserRepository. create() stores the repository
 * provider. Each get() asks that provider for a repository and passes it to newInstance, which
 * calls the constructor.
 */
package com.braberio.watermelon.main.ui.web;

import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private WebViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // The provider is called again on every get(), so each call constructs a separate
    // WebViewModel.
    return newInstance(userRepositoryProvider.get());
  }

  public static WebViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new WebViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static so a caller that already holds a repository can build the view model without a factory.
   */
  public static WebViewModel newInstance(UserRepository userRepository) {
    return new WebViewModel(userRepository);
  }
}
