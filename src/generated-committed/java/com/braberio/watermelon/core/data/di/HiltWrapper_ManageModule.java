package com.braberio.watermelon.core.data.di;

import dagger.Module;

/**
 * @see ManageModule
 */
@Module(
    includes = ManageModule.class
)
public final class HiltWrapper_ManageModule {
}
