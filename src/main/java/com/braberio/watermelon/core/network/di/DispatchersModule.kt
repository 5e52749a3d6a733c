/*
 * Hilt module for the singleton component that binds Dispatchers.IO to CoroutineDispatcher under
 * the Dispatcher(IO) qualifier. Code that injects a CoroutineDispatcher must use the same
 * qualifier to receive this binding.
 */
package com.braberio.watermelon.core.network.di

import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    @Provides
    @Dispatcher(LePlayAppDispatchers.IO)
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

}
