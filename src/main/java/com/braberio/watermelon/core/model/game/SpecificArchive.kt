/*
 * Serializable mutable holder for one save archive's data; it defaults to zero, false and empty
 * strings, so it constructs without arguments.
 */
package com.braberio.watermelon.core.model.game

import java.io.Serializable

class SpecificArchive : Serializable {
        var cid: Long = 0 //存档ID，注意这里是long类型
        var isThirdParty: Boolean = false //是否来自第三方
        var uploadArchive: Boolean = false //是否需要上传
        var gameId: String = "" //游戏ID
        var downloadUrl: String = "" //存档下载链接
        var md5: String = "" //存档的MD5
        var format: String = ""
}
