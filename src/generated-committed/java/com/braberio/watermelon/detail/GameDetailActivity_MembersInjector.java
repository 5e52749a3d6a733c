/*
 * Gives a GameDetailActivity its view model assisted factory: create wraps a provider, and
 * injectMembers takes one factory from that provider and passes it to the activity's setter
 * through the static helper.
 */
package com.braberio.watermelon.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GameDetailActivity_MembersInjector implements MembersInjector<GameDetailActivity> {
  /**
   * Read on every injectMembers call, so each injection asks the provider again.
   */
  private final Provider<GameDetailViewModel.AssistedFactory> assistedFactoryProvider;

  private GameDetailActivity_MembersInjector(
      Provider<GameDetailViewModel.AssistedFactory> assistedFactoryProvider) {
    this.assistedFactoryProvider = assistedFactoryProvider;
  }

  @Override
  public void injectMembers(GameDetailActivity instance) {
    injectSetViewModelFactory$game_detail_debug(instance, assistedFactoryProvider.get());
  }

  public static MembersInjector<GameDetailActivity> create(
      Provider<GameDetailViewModel.AssistedFactory> assistedFactoryProvider) {
    return new GameDetailActivity_MembersInjector(assistedFactoryProvider);
  }

  /**
   * Static, so the setter can be called without building this injector.
   */
  public static void injectSetViewModelFactory$game_detail_debug(GameDetailActivity instance,
      GameDetailViewModel.AssistedFactory viewModelFactory) {
    instance.setViewModelFactory$game_detail_debug(viewModelFactory);
  }
}
