/*
 * Supplies a UserManager for Dagger by calling UserManageModule.INSTANCE.provideUserManager, which
 * needs no dependencies. A null result is rejected.
 */
package com.braberio.watermelon.core.data.di;

import com.braberio.watermelon.core.common.manage.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageModule_ProvideUserManagerFactory implements Factory<UserManager> {
  @Override
  public UserManager get() {
    return provideUserManager();
  }

  public static UserManageModule_ProvideUserManagerFactory create() {
    // With no fields, one instance suffices. The holder class creates it on the first call to
    // create, not when this class loads.
    return InstanceHolder.INSTANCE;
  }

  public static UserManager provideUserManager() {
    return Preconditions.checkNotNullFromProvides(UserManageModule.INSTANCE.provideUserManager());
  }

  private static final class InstanceHolder {
    static final UserManageModule_ProvideUserManagerFactory INSTANCE = new UserManageModule_ProvideUserManagerFactory();
  }
}
