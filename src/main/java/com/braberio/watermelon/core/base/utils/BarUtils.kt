package com.braberio.watermelon.core.base.utils

/** The status and navigation bar helpers of UtilCode. */
typealias BarUtils = com.blankj.utilcode.util.BarUtils
