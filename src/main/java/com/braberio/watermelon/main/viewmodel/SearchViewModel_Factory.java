/*
 * Dagger factory that builds a SearchViewModel from a GameDetailRepository. create() stores the
 * repository provider. Each get() draws a repository from it and hands it to newInstance, which
 * calls the constructor.
 */
package com.braberio.watermelon.main.viewmodel;

import com.braberio.watermelon.core.data.repository.GameDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GameDetailRepository> gameDetailRepositoryProvider;

  private SearchViewModel_Factory(Provider<GameDetailRepository> gameDetailRepositoryProvider) {
    this.gameDetailRepositoryProvider = gameDetailRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Every get() queries the provider and constructs a distinct SearchViewModel; this class
    // caches nothing, and any sharing of the repository depends on the provider.
    return newInstance(gameDetailRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<GameDetailRepository> gameDetailRepositoryProvider) {
    return new SearchViewModel_Factory(gameDetailRepositoryProvider);
  }

  /**
   * Static so callers holding a GameDetailRepository can build the view model without a factory.
   */
  public static SearchViewModel newInstance(GameDetailRepository gameDetailRepository) {
    return new SearchViewModel(gameDetailRepository);
  }
}
