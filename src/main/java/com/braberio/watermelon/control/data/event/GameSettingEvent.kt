/*
 * Fixed set of signals for hiding, showing or editing the on-screen game controls.
 */
package com.braberio.watermelon.control.data.event

enum class GameSettingEvent {

    EVENT_HIDE_GAME_PAD,
    EVENT_SHOW_GAME_PAD,
    EVENT_KEYBOARD_EDIT,
    EVENT_SHOW_INPUT_FULL_KEYBOARD
}
