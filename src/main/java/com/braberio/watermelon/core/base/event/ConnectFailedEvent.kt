package com.braberio.watermelon.core.base.event

data class ConnectFailedEvent(
    val reason: String
)
