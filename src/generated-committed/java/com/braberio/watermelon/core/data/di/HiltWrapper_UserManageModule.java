package com.braberio.watermelon.core.data.di;

import dagger.Module;

/**
 * @see UserManageModule
 */
@Module(
    includes = UserManageModule.class
)
public final class HiltWrapper_UserManageModule {
}
