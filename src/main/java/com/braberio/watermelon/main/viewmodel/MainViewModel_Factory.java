/*
 * Dagger factory that builds a MainViewModel from a HomeRepository. create() captures the
 * repository provider. Each get() resolves a repository through it and forwards it to newInstance,
 * which runs the constructor.
 */
package com.braberio.watermelon.main.viewmodel;

import com.braberio.watermelon.core.data.repository.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private MainViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // A new MainViewModel is built on every call; the factory itself keeps no instance.
    return newInstance(homeRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<HomeRepository> homeRepositoryProvider) {
    return new MainViewModel_Factory(homeRepositoryProvider);
  }

  /**
   * Static constructor path that takes a HomeRepository directly instead of going through the
   * stored provider.
   */
  public static MainViewModel newInstance(HomeRepository homeRepository) {
    return new MainViewModel(homeRepository);
  }
}
