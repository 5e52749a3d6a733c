package com.braberio.watermelon.core.common.compat

import android.net.Uri
import com.braberio.watermelon.core.common.constant.AppConstant

/**
 * After a login on the legacy backend (flavours "at" and "gh"), play opens the legacy H5 game page
 * with the session tokens instead of the native screen.
 */
object LegacyLxPlayCompat {
    fun shouldUseLegacyPlay(flavor: String, usedLegacyBackend: Boolean): Boolean =
        usedLegacyBackend && (flavor == "at" || flavor == "gh")

    fun buildPlayUrl(detailId: String, accessToken: String, refreshToken: String): String =
        "${AppConstant.WEIXIN_REFERER}/#/pages/game/detail?id=${Uri.encode(detailId)}" +
            "&token=${Uri.encode(accessToken)}&refreshToken=${Uri.encode(refreshToken)}"
}
