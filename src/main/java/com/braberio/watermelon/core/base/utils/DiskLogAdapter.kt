/*
 * Adapter for the Logger library that accepts every message at every priority and hands it to a
 * FormatStrategy. The secondary constructor builds that strategy. It starts a HandlerThread named
 * after the folder and attaches a DamonDiskLogStrategy.WriteHandler to that thread's looper, with
 * the file size and file count limits. It then wraps the handler in a CsvFormatStrategy that
 * stamps each line to the second.
 */
package com.braberio.watermelon.core.base.utils

import android.os.HandlerThread
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This is used to save log messages to the disk.
 * Simply it takes [FormatStrategy] that specifies how exactly each message will be
 * logged.
 */
class DiskLogAdapter(private val formatStrategy: FormatStrategy): LogAdapter {

    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return true
    }

    constructor(folder: File, maxFileSize:Int = 512000, maxFileCount:Int = 10) : this(createFormatStrategy(folder, maxFileSize, maxFileCount))

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }

    companion object {

        private fun createFormatStrategy(folder: File, maxFileSize:Int, maxFileCount:Int): FormatStrategy {
            val ht = HandlerThread("AndroidFileLogger.$folder")
            // The thread must be started before its looper is read on the next line, because a
            // HandlerThread that was never started gives a null looper.
            ht.start()
            val handler = DamonDiskLogStrategy.WriteHandler(ht.looper, folder, maxFileSize, maxFileCount)
            return CsvFormatStrategy.newBuilder()
                .logStrategy(DamonDiskLogStrategy(handler))
                .dateFormat(SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()))
                .build()

        }
    }
}
