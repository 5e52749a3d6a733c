package com.braberio.watermelon.login.ui

/**
 * The session the legacy backend returns on login.
 */
data class LegacyLxTokens(val accessToken: String, val refreshToken: String)
