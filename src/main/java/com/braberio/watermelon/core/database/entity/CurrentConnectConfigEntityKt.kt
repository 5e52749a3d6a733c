/*
 * Holds the fixed id of the connect config row and the business kinds that
 * CurrentConnectConfigEntity.business is compared against.
 */
@file:JvmName("CurrentConnectConfigEntityKt")

package com.braberio.watermelon.core.database.entity

/**
 * 当前连接配置的固定id
 */
const val CURRENT_CONNECT_CONFIG_ID = 0

/**
 * 云PC
 */
const val CLOUD_PC = 0

/**
 * 云游戏
 */
const val CLOUD_GAME = 1

/**
 * 腾讯云游戏
 */
const val TENCENT_CLOUD_GAME = 2

const val TENCENT_ANDROID_GAME = 4

const val CLOUD_UNKNOW = -1

/**
 * 海马云云手机游戏
 */
const val HAI_MA_CLOUD_PHONE_GAME = 3
