/*
 * Registers, for the app-wide singleton component, which implementation Hilt injects whenever one
 * of eight repository interfaces is requested. Each @Binds method is abstract: Dagger takes the
 * parameter type as the concrete class and the return type as the interface, so every
 * implementation class must itself be constructible by Dagger, typically through an @Inject
 * constructor. No scope annotation appears on these methods, so whether a repository is shared or
 * recreated depends on the implementation class. Adding a repository means adding one more method
 * of the same shape.
 */
package com.braberio.watermelon.core.data.di

import com.braberio.watermelon.core.data.repository.DispatchRepository
import com.braberio.watermelon.core.data.repository.DispatchRepositoryIml
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.data.repository.GameDetailRepositoryImpl
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.data.repository.HomeRepositoryImpl
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.LoginRepositoryIml
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.UserRepositoryIml
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepositoryIml
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepositoryIml
import com.braberio.watermelon.core.data.repository.main.MineRepository
import com.braberio.watermelon.core.data.repository.main.MineRepositoryIml

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DataModule {

    /**
     * Dagger ignores the parameter name; only the two types matter, and the parameter must be a
     * subtype of the return type.
     */
    @Binds
    fun bindsHomeRepository(homeRepositoryImpl: HomeRepositoryImpl): HomeRepository

    @Binds
    fun bindsUserRepository(userRepositoryIml: UserRepositoryIml): UserRepository

    @Binds
    fun bindsLoginRepository(loginRepositoryIml: LoginRepositoryIml): LoginRepository

    @Binds
    fun bindsGameDetailRepository(gameDetailRepositoryImpl: GameDetailRepositoryImpl): GameDetailRepository

    @Binds
    fun bindsRemoteRepository(remoteRepositoryIml: RemoteRepositoryIml): RemoteRepository

    @Binds
    fun bindsKaoPuYunRepository(kaoPuYunRepositoryIml: KaoPuYunRepositoryIml): KaoPuYunRepository

    @Binds
    fun bindsMineRepository(mineRepositoryIml: MineRepositoryIml): MineRepository

    @Binds
    fun bindsDispatchRepository(dispatchRepositoryIml: DispatchRepositoryIml): DispatchRepository
}
