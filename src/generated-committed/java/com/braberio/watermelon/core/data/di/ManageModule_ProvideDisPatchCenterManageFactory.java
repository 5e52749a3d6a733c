/*
 * Builds a DisPatchCenterManage for Dagger from three providers: a TokenManager, a
 * CurrentConnectConfigDao and a ServerRoomManage. It passes them to ManageModule.INSTANCE. create
 * stores the providers. get resolves them and calls the static provideDisPatchCenterManage, which
 * also refuses a null result.
 */
package com.braberio.watermelon.core.data.di;

import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.data.websocket.dispatch.DisPatchCenterManage;
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage;
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ManageModule_ProvideDisPatchCenterManageFactory implements Factory<DisPatchCenterManage> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<CurrentConnectConfigDao> configDaoProvider;

  private final Provider<ServerRoomManage> serverRoomManageProvider;

  /**
   * Private, so instances come only from create.
   */
  private ManageModule_ProvideDisPatchCenterManageFactory(
      Provider<TokenManager> tokenManagerProvider, Provider<CurrentConnectConfigDao> configDaoProvider,
      Provider<ServerRoomManage> serverRoomManageProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.configDaoProvider = configDaoProvider;
    this.serverRoomManageProvider = serverRoomManageProvider;
  }

  @Override
  public DisPatchCenterManage get() {
    // Nothing is cached here. Every call queries all three providers again and reruns the module
    // method.
    return provideDisPatchCenterManage(tokenManagerProvider.get(), configDaoProvider.get(), serverRoomManageProvider.get());
  }

  public static ManageModule_ProvideDisPatchCenterManageFactory create(
      Provider<TokenManager> tokenManagerProvider, Provider<CurrentConnectConfigDao> configDaoProvider,
      Provider<ServerRoomManage> serverRoomManageProvider) {
    return new ManageModule_ProvideDisPatchCenterManageFactory(tokenManagerProvider, configDaoProvider, serverRoomManageProvider);
  }

  /**
   * Can be called without a factory instance when the three dependencies are already at hand. A
   * null from the module method raises NullPointerException instead of being injected.
   */
  public static DisPatchCenterManage provideDisPatchCenterManage(TokenManager tokenManager,
      CurrentConnectConfigDao configDao, ServerRoomManage serverRoomManage) {
    return Preconditions.checkNotNullFromProvides(ManageModule.INSTANCE.provideDisPatchCenterManage(tokenManager, configDao, serverRoomManage));
  }
}
