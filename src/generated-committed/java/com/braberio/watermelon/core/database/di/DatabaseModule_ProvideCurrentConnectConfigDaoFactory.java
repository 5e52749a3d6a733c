/*
 * Supplies CurrentConnectConfigDao instances to the Dagger graph. Each get() pulls a
 * LePlayDatabase from its provider and hands it to DatabaseModule.INSTANCE. If that module method
 * returns null, checkNotNullFromProvides throws instead of injecting null.
 */
package com.braberio.watermelon.core.database.di;

import com.braberio.watermelon.core.database.LePlayDatabase;
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideCurrentConnectConfigDaoFactory implements Factory<CurrentConnectConfigDao> {
  /**
   * Read again on every get(), so whether each call sees the same database depends on how this
   * provider was built.
   */
  private final Provider<LePlayDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideCurrentConnectConfigDaoFactory(
      Provider<LePlayDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CurrentConnectConfigDao get() {
    return provideCurrentConnectConfigDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideCurrentConnectConfigDaoFactory create(
      Provider<LePlayDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCurrentConnectConfigDaoFactory(appDatabaseProvider);
  }

  public static CurrentConnectConfigDao provideCurrentConnectConfigDao(LePlayDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCurrentConnectConfigDao(appDatabase));
  }
}
