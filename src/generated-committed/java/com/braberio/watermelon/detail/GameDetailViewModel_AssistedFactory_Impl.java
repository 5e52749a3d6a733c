/*
 * Implements GameDetailViewModel.AssistedFactory by passing each gameId to a
 * GameDetailViewModel_Factory. The repositories come from injection, and the caller picks the game
 * id.
 */
package com.braberio.watermelon.detail;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDetailViewModel_AssistedFactory_Impl implements GameDetailViewModel.AssistedFactory {
  private final GameDetailViewModel_Factory delegateFactory;

  GameDetailViewModel_AssistedFactory_Impl(GameDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GameDetailViewModel create(String gameId) {
    // Every call builds a new view model through the delegate, and nothing is cached here.
    return delegateFactory.get(gameId);
  }

  // InstanceFactory wraps one Impl, so every get() on the returned provider yields that same
  // factory object.
  public static Provider<GameDetailViewModel.AssistedFactory> create(
      GameDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GameDetailViewModel_AssistedFactory_Impl(delegateFactory));
  }

  // Builds the same wrapper as create, but typed as dagger.internal.Provider for callers that take
  // that interface.
  public static dagger.internal.Provider<GameDetailViewModel.AssistedFactory> createFactoryProvider(
      GameDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GameDetailViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
