/*
 * Top-level event-name constants; JvmName fixes the Java facade class name.
 */
@file:JvmName("KaoPuYunActivityViewModelKt")

package com.braberio.watermelon.control.viewmodel

const val EVENT_PAY: String = "event_pay"
const val EVENT_STOP_GAME_GET_OFF: String = "stop_game_get_off"
