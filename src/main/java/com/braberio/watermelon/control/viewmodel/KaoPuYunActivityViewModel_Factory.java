/*
 * Builds KaoPuYunActivityViewModel instances for Dagger from three repository providers. create
 * stores the providers. Each get() call resolves all three providers and passes the results to
 * newInstance, which calls the constructor directly. newInstance can also be called without any
 * providers when the repositories are already at hand.
 */
package com.braberio.watermelon.control.viewmodel;

import com.braberio.watermelon.core.data.repository.GameDetailRepository;
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository;
import com.braberio.watermelon.core.data.repository.control.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() call creates a new view model. Whether the repositories are shared depends on what
 * the providers return.
 */
public final class KaoPuYunActivityViewModel_Factory implements Factory<KaoPuYunActivityViewModel> {
  private final Provider<KaoPuYunRepository> kaoPuYunRepositoryProvider;

  private final Provider<GameDetailRepository> detailRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Private; instances come only from create().
   */
  private KaoPuYunActivityViewModel_Factory(
      Provider<KaoPuYunRepository> kaoPuYunRepositoryProvider,
      Provider<GameDetailRepository> detailRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.kaoPuYunRepositoryProvider = kaoPuYunRepositoryProvider;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public KaoPuYunActivityViewModel get() {
    // The providers are resolved in the order of the constructor's parameters: KaoPuYun
    // repository, then game detail repository, then remote repository.
    return newInstance(kaoPuYunRepositoryProvider.get(), detailRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static KaoPuYunActivityViewModel_Factory create(
      Provider<KaoPuYunRepository> kaoPuYunRepositoryProvider,
      Provider<GameDetailRepository> detailRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new KaoPuYunActivityViewModel_Factory(kaoPuYunRepositoryProvider, detailRepositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Skips the providers and constructs directly. The argument order must match the
   * KaoPuYunActivityViewModel constructor.
   */
  public static KaoPuYunActivityViewModel newInstance(KaoPuYunRepository kaoPuYunRepository,
      GameDetailRepository detailRepository, RemoteRepository remoteRepository) {
    return new KaoPuYunActivityViewModel(kaoPuYunRepository, detailRepository, remoteRepository);
  }
}
