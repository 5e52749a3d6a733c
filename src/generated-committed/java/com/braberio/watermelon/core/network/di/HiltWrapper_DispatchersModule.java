/*
 * Empty Dagger module that brings in DispatchersModule's bindings by inclusion.
 */
package com.braberio.watermelon.core.network.di;

import dagger.Module;

@Module(
  includes = {
    DispatchersModule.class
  }
)
public final class HiltWrapper_DispatchersModule {
}
