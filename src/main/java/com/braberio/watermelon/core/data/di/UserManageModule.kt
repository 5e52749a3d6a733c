/*
 * Exposes the UserManager object to Dagger by returning that object itself instead of constructing
 * a new instance.
 */
package com.braberio.watermelon.core.data.di

import com.braberio.watermelon.core.common.manage.UserManager

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UserManageModule {

    @Singleton
    @Provides
    fun provideUserManager(): UserManager {

        return UserManager
    }
}
