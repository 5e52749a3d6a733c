package com.braberio.watermelon.core.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File

/**
 * Hands each log line to the writer thread; the writer appends to logs_N.csv in the folder, starts
 * a new file once one reaches maxFileSize bytes, and keeps only the newest maxFileCount files.
 */
class DamonDiskLogStrategy(private val handler: Handler) : LogStrategy {

    override fun log(priority: Int, tag: String?, message: String) {
        handler.sendMessage(handler.obtainMessage(priority, message))
    }

    class WriteHandler(
        looper: Looper,
        private val folder: File,
        private val maxFileSize: Int,
        private val maxFileCount: Int
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            folder.mkdirs()
            val files = logFiles()
            var index = files.lastOrNull()?.let { number(it) } ?: 0
            if (files.isNotEmpty() && files.last().length() >= maxFileSize) index++
            File(folder, "logs_$index.csv").appendText(msg.obj as String)
            logFiles().let { all -> all.take((all.size - maxFileCount).coerceAtLeast(0)).forEach { it.delete() } }
        }

        private fun logFiles() =
            (folder.listFiles { f -> f.name.matches(Regex("logs_\\d+\\.csv")) } ?: emptyArray()).sortedBy { number(it) }

        private fun number(file: File) = file.name.removePrefix("logs_").removeSuffix(".csv").toInt()
    }
}
