/*
 * Shared string keys for the token, refresh token, token expiry, phone number, user info, app info
 * and login data; the code that writes a value and the code that reads it must use the same
 * constant.
 */
package com.braberio.watermelon.core.common.constant

const val HTTP_TOKEN_INFO = "http_token_info"
const val HTTP_REFRESH_TOKEN_INFO = "http_refresh_token_info"
const val HTTP_TOKEN_EXPIRES_IN = "http_token_expiresIn"
const val USER_PHONE_NUMBER = "user_phone_number"
const val USER_INFO_DATA = "user_info_data"
const val APP_INFO_DATA = "app_info_data"

const val LoginData = "LoginData"
