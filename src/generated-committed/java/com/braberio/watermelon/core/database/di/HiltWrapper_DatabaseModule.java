/*
 * Empty Dagger module that brings in DatabaseModule's bindings by inclusion.
 */
package com.braberio.watermelon.core.database.di;

import dagger.Module;

@Module(
  includes = {
    DatabaseModule.class
  }
)
public final class HiltWrapper_DatabaseModule {
}
