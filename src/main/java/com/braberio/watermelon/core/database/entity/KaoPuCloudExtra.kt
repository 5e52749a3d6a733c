/*
 * Session and token strings embedded in the connect config row, both empty by default.
 */
package com.braberio.watermelon.core.database.entity

class KaoPuCloudExtra {
    var kaoPuSession: String = ""
    var kaoPuToken: String = ""
}
