package com.braberio.watermelon.core.base.utils

/** The encoding helpers of UtilCode. */
typealias EncodeUtils = com.blankj.utilcode.util.EncodeUtils
