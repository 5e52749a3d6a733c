/*
 * Builds the name of the login activity class to launch, plus the extras to pass it, for a login
 * started from game detail, and picks both by flavor. The single factory `create` uses the WeChat
 * login class for the "gh" and "at" flavors and the plain login class for every other flavor. For
 * those same two flavors, and only when the detail id is not blank, it adds extras that ask the
 * login screen to open play for that game once login succeeds.
 */
package com.braberio.watermelon.game.detail

@Deprecated("已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
data class GameDetailLoginLaunchSpec(
    val loginClassName: String,
    val extras: Map<String, Any>
) {
    companion object {
        private const val EXTRA_RETURN_ON_SUCCESS = "return_on_success"
        private const val EXTRA_AFTER_LOGIN_ACTION = "after_login_action"
        private const val EXTRA_AFTER_LOGIN_GAME_ID = "after_login_game_id"
        private const val EXTRA_AFTER_LOGIN_PLAY_GAME_ID = "after_login_play_game_id"
        private const val EXTRA_AFTER_LOGIN_ENTRY_MODE = "after_login_entry_mode"
        private const val AFTER_LOGIN_ACTION_OPEN_PLAY = "open_play"

        fun create(
            flavor: String,
            detailId: String,
            playGameId: String?,
            entryMode: Int
        ): GameDetailLoginLaunchSpec {
            val loginClassName = when (flavor) {
                "gh", "at" -> "com.braberio.watermelon.login.ui.WxLoginActivity"
                else -> "com.braberio.watermelon.login.ui.LoginActivity"
            }

            val targetPlayId = detailId.trim()
            // A null, empty or all-blank playGameId falls back to the trimmed detailId. For
            // example, playGameId "  " with detailId " 42 " gives "42".
            val safePlayGameId = playGameId?.trim()?.takeIf { it.isNotEmpty() } ?: targetPlayId
            // The linked map keeps insertion order. return_on_success is always present, even when
            // no after-login action is added.
            val extras = linkedMapOf<String, Any>(EXTRA_RETURN_ON_SUCCESS to true)
            // A blank detailId such as "   " skips all four after-login extras, so the login
            // screen gets only return_on_success.
            if ((flavor == "gh" || flavor == "at") && targetPlayId.isNotEmpty()) {
                extras[EXTRA_AFTER_LOGIN_ACTION] = AFTER_LOGIN_ACTION_OPEN_PLAY
                extras[EXTRA_AFTER_LOGIN_GAME_ID] = targetPlayId
                extras[EXTRA_AFTER_LOGIN_PLAY_GAME_ID] = safePlayGameId
                extras[EXTRA_AFTER_LOGIN_ENTRY_MODE] = entryMode
            }

            return GameDetailLoginLaunchSpec(
                loginClassName = loginClassName,
                extras = extras
            )
        }
    }
}
