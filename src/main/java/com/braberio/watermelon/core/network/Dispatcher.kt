/*
 * Hilt qualifier that tells coroutine dispatcher bindings apart by a LePlayAppDispatchers key.
 */
package com.braberio.watermelon.core.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher(val lpAppDispatchers: LePlayAppDispatchers)
