/*
 * Builds the two websocket managers as single shared instances for the app's lifetime. Dagger
 * resolves ServerRoomManage first because the dispatch manager takes it as an argument, so both
 * managers hold the same token manager and connection-config DAO.
 */
package com.braberio.watermelon.core.data.di

import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.websocket.dispatch.DisPatchCenterManage
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ManageModule {

    @Provides
    @Singleton
    fun provideServerRoomManage(
        tokenManager: TokenManager,
        userManager: UserManager,
        configDao: CurrentConnectConfigDao
    ): ServerRoomManage {
        return ServerRoomManage(tokenManager, userManager,configDao)
    }

    /**
     * Receiving the singleton ServerRoomManage here gives the dispatch manager the existing room
     * manager instead of a new one.
     */
    @Provides
    @Singleton
    fun provideDisPatchCenterManage(
        tokenManager: TokenManager,
        configDao: CurrentConnectConfigDao,
        serverRoomManage: ServerRoomManage
    ): DisPatchCenterManage {
        return DisPatchCenterManage(tokenManager, configDao,serverRoomManage)
    }
}
