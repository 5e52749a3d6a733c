/*
 * Builds MineFragmentViewModel instances for Dagger. create stores providers for the mine and user
 * repositories. Each get call pulls one value from each provider and passes both to newInstance,
 * so every call makes a new view model from whatever the providers currently return.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel;

import com.braberio.watermelon.core.data.repository.UserRepository;
import com.braberio.watermelon.core.data.repository.main.MineRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MineFragmentViewModel_Factory implements Factory<MineFragmentViewModel> {
  private final Provider<MineRepository> mineRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private MineFragmentViewModel_Factory(Provider<MineRepository> mineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mineRepositoryProvider = mineRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MineFragmentViewModel get() {
    // The arguments follow the constructor's order, mine repository first and then user
    // repository, and both providers are asked again on every call rather than cached.
    return newInstance(mineRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MineFragmentViewModel_Factory create(
      Provider<MineRepository> mineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MineFragmentViewModel_Factory(mineRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model directly, skipping the
   * providers.
   */
  public static MineFragmentViewModel newInstance(MineRepository mineRepository,
      UserRepository userRepository) {
    return new MineFragmentViewModel(mineRepository, userRepository);
  }
}
