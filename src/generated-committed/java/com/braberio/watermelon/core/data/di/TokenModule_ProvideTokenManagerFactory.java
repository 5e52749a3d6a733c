/*
 * Supplies a TokenManager for Dagger by calling TokenModule.INSTANCE.provideTokenManager, which
 * takes no dependencies. A null result is rejected.
 */
package com.braberio.watermelon.core.data.di;

import com.braberio.watermelon.core.common.manage.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  @Override
  public TokenManager get() {
    return provideTokenManager();
  }

  public static TokenModule_ProvideTokenManagerFactory create() {
    // The factory has no state, so one shared instance serves every caller. The holder builds it
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static TokenManager provideTokenManager() {
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokenManager());
  }

  private static final class InstanceHolder {
    static final TokenModule_ProvideTokenManagerFactory INSTANCE = new TokenModule_ProvideTokenManagerFactory();
  }
}
