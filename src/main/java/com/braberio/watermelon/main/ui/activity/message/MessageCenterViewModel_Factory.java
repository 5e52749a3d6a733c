/*
 * Creates MessageCenterViewModel instances for Dagger. create() saves a UserRepository provider,
 * and every get() fetches a repository from it and passes it to newInstance(), which runs the view
 * model constructor directly.
 */
package com.braberio.watermelon.main.ui.activity.message;

import com.braberio.watermelon.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageCenterViewModel_Factory implements Factory<MessageCenterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  @SuppressWarnings("KotlinInternal")
  private MessageCenterViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessageCenterViewModel get() {
    // Returns a new view model each time. Whether calls share one repository depends on the
    // provider passed to create().
    return newInstance(userRepositoryProvider.get());
  }

  public static MessageCenterViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MessageCenterViewModel_Factory(userRepositoryProvider);
  }

  // Lets a caller that already has a repository build the view model with no factory instance.
  public static MessageCenterViewModel newInstance(UserRepository userRepository) {
    return new MessageCenterViewModel(userRepository);
  }
}
