/*
 * Dagger factory that builds a GameLibraryViewModel from a GameDetailRepository. create() wraps
 * the repository provider. Each get() fetches a repository from that provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.braberio.watermelon.main.viewmodel;

import com.braberio.watermelon.core.data.repository.GameDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GameLibraryViewModel_Factory implements Factory<GameLibraryViewModel> {
  private final Provider<GameDetailRepository> gameDetailRepositoryProvider;

  private GameLibraryViewModel_Factory(
      Provider<GameDetailRepository> gameDetailRepositoryProvider) {
    this.gameDetailRepositoryProvider = gameDetailRepositoryProvider;
  }

  @Override
  public GameLibraryViewModel get() {
    // Each call fetches from the provider and builds a fresh GameLibraryViewModel, so nothing is
    // cached here; whether the repository is shared depends on the provider.
    return newInstance(gameDetailRepositoryProvider.get());
  }

  public static GameLibraryViewModel_Factory create(
      Provider<GameDetailRepository> gameDetailRepositoryProvider) {
    return new GameLibraryViewModel_Factory(gameDetailRepositoryProvider);
  }

  /**
   * Static so construction is possible from a concrete repository without a factory instance.
   */
  public static GameLibraryViewModel newInstance(GameDetailRepository gameDetailRepository) {
    return new GameLibraryViewModel(gameDetailRepository);
  }
}
