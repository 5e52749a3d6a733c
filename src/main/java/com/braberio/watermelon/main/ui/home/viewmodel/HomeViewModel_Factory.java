/*
 * Builds HomeViewModel instances for Dagger. create stores providers for the home and user
 * repositories. Each get call pulls one value from each provider and hands both to newInstance, so
 * every call makes a new view model with whatever those providers return.
 */
package com.braberio.watermelon.main.ui.home.viewmodel;

import com.braberio.watermelon.core.data.repository.HomeRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private HomeViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The arguments follow the constructor's order, home repository first and then user
    // repository, and both providers are queried on every call.
    return newInstance(homeRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HomeViewModel_Factory(homeRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model directly, skipping the
   * providers.
   */
  public static HomeViewModel newInstance(HomeRepository homeRepository,
      UserRepository userRepository) {
    return new HomeViewModel(homeRepository, userRepository);
  }
}
