/*
 * Builds LoginViewModel instances for Dagger from two repository providers. create stores the
 * providers without resolving them; get resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package com.braberio.watermelon.login.ui;

import com.braberio.watermelon.core.data.repository.LoginRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on each call, so every get returns a fresh LoginViewModel.
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  // The constructor is private, so create is the way to obtain a factory.
  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, userRepositoryProvider);
  }

  // Lets callers that already hold the repositories build the ViewModel without providers.
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository) {
    return new LoginViewModel(loginRepository, userRepository);
  }
}
