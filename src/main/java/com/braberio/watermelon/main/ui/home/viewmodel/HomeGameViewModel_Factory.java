/*
 * Builds HomeGameViewModel instances for Dagger. create wraps a HomeRepository provider, and each
 * get call asks that provider for a repository and passes it to newInstance, so every call makes a
 * new view model.
 */
package com.braberio.watermelon.main.ui.home.viewmodel;

import com.braberio.watermelon.core.data.repository.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeGameViewModel_Factory implements Factory<HomeGameViewModel> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private HomeGameViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public HomeGameViewModel get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static HomeGameViewModel_Factory create(Provider<HomeRepository> homeRepositoryProvider) {
    return new HomeGameViewModel_Factory(homeRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static HomeGameViewModel newInstance(HomeRepository homeRepository) {
    return new HomeGameViewModel(homeRepository);
  }
}
