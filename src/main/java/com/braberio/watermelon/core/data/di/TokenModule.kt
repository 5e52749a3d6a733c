/*
 * Exposes the TokenManager object to Dagger, so injected and direct uses share that one instance.
 */
package com.braberio.watermelon.core.data.di

import com.braberio.watermelon.core.common.manage.TokenManager

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TokenModule {

    @Singleton
    @Provides
    fun provideTokenManager(): TokenManager {
        // 返回一个 TokenManager 实例
        return TokenManager
    }
}
