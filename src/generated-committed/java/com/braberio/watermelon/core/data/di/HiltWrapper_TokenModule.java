package com.braberio.watermelon.core.data.di;

import dagger.Module;

/**
 * @see TokenModule
 */
@Module(
    includes = TokenModule.class
)
public final class HiltWrapper_TokenModule {
}
