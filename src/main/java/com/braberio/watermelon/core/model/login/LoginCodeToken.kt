package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class LoginCodeToken(
    val token: String,
)
