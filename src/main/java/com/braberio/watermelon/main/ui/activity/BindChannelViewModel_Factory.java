/*
 * Builds BindChannelViewModel instances for Dagger. create() stores a UserRepository provider, and
 * each get() pulls a repository from it and passes it to newInstance(), which calls the view model
 * constructor directly.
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
public final class BindChannelViewModel_Factory implements Factory<BindChannelViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  @SuppressWarnings("KotlinInternal")
  private BindChannelViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BindChannelViewModel get() {
    // Each call yields a new view model. Whether the repository is shared between calls depends on
    // the provider given to create().
    return newInstance(userRepositoryProvider.get());
  }

  public static BindChannelViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new BindChannelViewModel_Factory(userRepositoryProvider);
  }

  // Callers that already hold a repository can use this without a factory instance.
  public static BindChannelViewModel newInstance(UserRepository userRepository) {
    return new BindChannelViewModel(userRepository);
  }
}
