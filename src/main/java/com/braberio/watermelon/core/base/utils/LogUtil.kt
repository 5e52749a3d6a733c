/*
 * Registers two Logger adapters at startup: a pretty-printed logcat adapter and a disk adapter
 * writing into a log folder under the app's external files path.
 */
package com.braberio.watermelon.core.base.utils

import com.blankj.utilcode.util.PathUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import java.io.File

object LogUtil {
    /**
     * Each call adds another pair of adapters, so calling it twice duplicates every log line.
     */
    fun init() {
        val format = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(0)
            .tag("xigua")
            .build()
        Logger.addLogAdapter(
            object : AndroidLogAdapter(format) {
                // Every priority and tag is logged, with no build-type check.
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return true
                }
            }
        )

        val filepath = PathUtils.getExternalAppFilesPath() + File.separator + "log"
        val diskLogFormat = DiskLogAdapter(File(filepath))
        Logger.addLogAdapter(diskLogFormat)
    }
}
