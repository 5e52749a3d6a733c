/*
 * Builds OperationSettingsViewModel for Dagger from a RemoteRepository and a KaoPuYunRepository.
 * create stores the two providers, get asks each one for a value on every call and hands both to
 * newInstance, which only calls the constructor.
 */
package com.braberio.watermelon.control.viewmodel;

import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository;
import com.braberio.watermelon.core.data.repository.control.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperationSettingsViewModel_Factory implements Factory<OperationSettingsViewModel> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<KaoPuYunRepository> kaopuyunRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private OperationSettingsViewModel_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<KaoPuYunRepository> kaopuyunRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.kaopuyunRepositoryProvider = kaopuyunRepositoryProvider;
  }

  @Override
  public OperationSettingsViewModel get() {
    // Providers are read in argument order, remote first; whether each call yields a new or a
    // shared repository depends on how that type is bound.
    return newInstance(remoteRepositoryProvider.get(), kaopuyunRepositoryProvider.get());
  }

  public static OperationSettingsViewModel_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<KaoPuYunRepository> kaopuyunRepositoryProvider) {
    return new OperationSettingsViewModel_Factory(remoteRepositoryProvider, kaopuyunRepositoryProvider);
  }

  public static OperationSettingsViewModel newInstance(RemoteRepository remoteRepository,
      KaoPuYunRepository kaopuyunRepository) {
    return new OperationSettingsViewModel(remoteRepository, kaopuyunRepository);
  }
}
