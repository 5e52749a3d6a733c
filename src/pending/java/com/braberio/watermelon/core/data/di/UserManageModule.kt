package com.braberio.watermelon.core.data.di

import com.braberio.watermelon.core.common.manage.UserManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object UserManageModule {

    @Singleton
    @Provides
    fun provideUserManager(): UserManager {

        // Returns the UserManager object itself, so injected and direct uses share one instance.
        return UserManager
    }
}
