/*
 * Builds KaoPuYunFragmentViewModel instances for Dagger from two repository providers. create
 * stores the providers. Each get() call resolves both and passes them to newInstance, which calls
 * the constructor. newInstance also serves callers that already hold the repositories.
 */
package com.braberio.watermelon.control.viewmodel;

import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository;
import com.braberio.watermelon.core.data.repository.control.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() returns a new view model. Whether its repositories are shared instances depends on
 * the providers.
 */
public final class KaoPuYunFragmentViewModel_Factory implements Factory<KaoPuYunFragmentViewModel> {
  private final Provider<KaoPuYunRepository> kaoPuYunRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Private; instances come only from create().
   */
  private KaoPuYunFragmentViewModel_Factory(
      Provider<KaoPuYunRepository> kaoPuYunRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.kaoPuYunRepositoryProvider = kaoPuYunRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public KaoPuYunFragmentViewModel get() {
    // Resolves the KaoPuYun repository first and the remote repository second, matching the
    // constructor's parameter order.
    return newInstance(kaoPuYunRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static KaoPuYunFragmentViewModel_Factory create(
      Provider<KaoPuYunRepository> kaoPuYunRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new KaoPuYunFragmentViewModel_Factory(kaoPuYunRepositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Direct construction with no providers. The argument order must stay in step with the
   * KaoPuYunFragmentViewModel constructor.
   */
  public static KaoPuYunFragmentViewModel newInstance(KaoPuYunRepository kaoPuYunRepository,
      RemoteRepository remoteRepository) {
    return new KaoPuYunFragmentViewModel(kaoPuYunRepository, remoteRepository);
  }
}
