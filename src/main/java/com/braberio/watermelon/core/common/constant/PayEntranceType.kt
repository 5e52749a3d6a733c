/*
 * Kinds of page a pay entrance opens: 1 is a web page, 2 a product package page and 3 an item card
 * page, with 6 kept as NEW_STARTUP_TYPE.
 */
package com.braberio.watermelon.core.common.constant

object PayEntranceType {

    const val WEB = 1             // 网页   跳转H5页面
    const val PRODUCT = 2         // 产品包页面
    const val ITEM_CARD = 3       // 点卡页面
    const val NEW_STARTUP_TYPE =6
}
