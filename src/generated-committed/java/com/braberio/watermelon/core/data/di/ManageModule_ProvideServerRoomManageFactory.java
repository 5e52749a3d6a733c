/*
 * Builds a ServerRoomManage for Dagger from three providers: a TokenManager, a UserManager and a
 * CurrentConnectConfigDao. It hands them to ManageModule.INSTANCE. create keeps the providers. get
 * resolves them and calls the static provideServerRoomManage, which refuses a null result.
 */
package com.braberio.watermelon.core.data.di;

import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.common.manage.UserManager;
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage;
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ManageModule_ProvideServerRoomManageFactory implements Factory<ServerRoomManage> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CurrentConnectConfigDao> configDaoProvider;

  /**
   * Private, so create is the only way to get an instance.
   */
  private ManageModule_ProvideServerRoomManageFactory(Provider<TokenManager> tokenManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<CurrentConnectConfigDao> configDaoProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.configDaoProvider = configDaoProvider;
  }

  @Override
  public ServerRoomManage get() {
    // Each call asks all three providers again and reruns the module method. No result is kept
    // between calls.
    return provideServerRoomManage(tokenManagerProvider.get(), userManagerProvider.get(), configDaoProvider.get());
  }

  public static ManageModule_ProvideServerRoomManageFactory create(
      Provider<TokenManager> tokenManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CurrentConnectConfigDao> configDaoProvider) {
    return new ManageModule_ProvideServerRoomManageFactory(tokenManagerProvider, userManagerProvider, configDaoProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers. A null from the module
   * method becomes a NullPointerException.
   */
  public static ServerRoomManage provideServerRoomManage(TokenManager tokenManager,
      UserManager userManager, CurrentConnectConfigDao configDao) {
    return Preconditions.checkNotNullFromProvides(ManageModule.INSTANCE.provideServerRoomManage(tokenManager, userManager, configDao));
  }
}
