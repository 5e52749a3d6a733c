/*
 * Builds GameDetailViewModel instances from three repository providers plus a game id given on
 * each call. create stores the providers. get pulls one value from each provider at call time and
 * passes them, with the id, to newInstance, which calls the constructor directly.
 */
package com.braberio.watermelon.detail;

import com.braberio.watermelon.core.data.repository.DispatchRepository;
import com.braberio.watermelon.core.data.repository.GameDetailRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GameDetailViewModel_Factory {
  // Not read until get runs, so building this factory resolves no repository.
  private final Provider<GameDetailRepository> detailRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private GameDetailViewModel_Factory(Provider<GameDetailRepository> detailRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Asks the providers in detail, dispatch, user order on each call. Whether repeated calls share
  // repository objects depends on the providers, but the view model is always a new object.
  public GameDetailViewModel get(String gameId) {
    return newInstance(detailRepositoryProvider.get(), dispatchRepositoryProvider.get(), userRepositoryProvider.get(), gameId);
  }

  // The constructor is private, so this is the only way to obtain a factory.
  public static GameDetailViewModel_Factory create(
      Provider<GameDetailRepository> detailRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GameDetailViewModel_Factory(detailRepositoryProvider, dispatchRepositoryProvider, userRepositoryProvider);
  }

  // Needs no providers: a caller that already holds the three repositories can build a view model
  // without a factory instance. The argument order matches the constructor.
  public static GameDetailViewModel newInstance(GameDetailRepository detailRepository,
      DispatchRepository dispatchRepository, UserRepository userRepository, String gameId) {
    return new GameDetailViewModel(detailRepository, dispatchRepository, userRepository, gameId);
  }
}
