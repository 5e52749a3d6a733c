/*
 * Creates RedemptionCodeViewModel instances for Dagger. create() keeps a UserRepository provider,
 * and each get() takes a repository from that provider and hands it to newInstance(), which
 * invokes the view model constructor.
 */
package com.braberio.watermelon.main.ui.activity;

import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RedemptionCodeViewModel_Factory implements Factory<RedemptionCodeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  @SuppressWarnings("KotlinInternal")
  private RedemptionCodeViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RedemptionCodeViewModel get() {
    // Builds a fresh view model per call. Repository sharing across calls is decided by the
    // provider supplied to create().
    return newInstance(userRepositoryProvider.get());
  }

  public static RedemptionCodeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RedemptionCodeViewModel_Factory(userRepositoryProvider);
  }

  // Usable without a factory instance when the caller already holds a repository.
  public static RedemptionCodeViewModel newInstance(UserRepository userRepository) {
    return new RedemptionCodeViewModel(userRepository);
  }
}
