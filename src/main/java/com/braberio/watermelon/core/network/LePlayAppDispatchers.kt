/*
 * Keys for the Dispatcher qualifier; IO is currently the only entry.
 */
package com.braberio.watermelon.core.network

enum class LePlayAppDispatchers {
    IO,
}
