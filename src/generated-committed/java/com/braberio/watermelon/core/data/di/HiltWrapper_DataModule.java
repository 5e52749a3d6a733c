package com.braberio.watermelon.core.data.di;

import dagger.Module;

/**
 * @see DataModule
 */
@Module(
    includes = DataModule.class
)
public final class HiltWrapper_DataModule {
}
