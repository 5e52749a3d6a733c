/*
 * Empty Dagger module that brings in NetworkModule's bindings by inclusion.
 */
package com.braberio.watermelon.core.network.di;

import dagger.Module;

@Module(
  includes = {
    NetworkModule.class
  }
)
public final class HiltWrapper_NetworkModule {
}
