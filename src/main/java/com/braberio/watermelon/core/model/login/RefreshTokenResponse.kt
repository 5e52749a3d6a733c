package com.braberio.watermelon.core.model.login

/**
 * 刷新Token
 */
data class RefreshTokenResponse(
        // 新的Token
        val accessToken: String
)
