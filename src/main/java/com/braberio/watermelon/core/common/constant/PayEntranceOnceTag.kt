/*
 * String tags for three pay entrances: the home top advert, the user centre advert and the my-page
 * function menu.
 */
package com.braberio.watermelon.core.common.constant

object PayEntranceOnceTag {
    const val HOME_TOP_ADVERT_TAG = "homeTopAdvertTag"
    const val USER_CENTER_ADVERT_TAG = "userCenterAdvertTag"
    const val MY_PAGE_FUNCTION_MENU_TAG = "myPageFunctionMenuTag"
}
