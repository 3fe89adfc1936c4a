package com.quadaro.meistertask.util.logging

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Timber tree that appends every line to a file per day in dir, as
 * "2024-03-01 12:30:45 D/Tag: message"; the debug screen and the support upload read that
 * directory.
 */
class FileLoggingTree(private val dir: File) : Timber.DebugTree() {

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val now = Date()
        try {
            // The directory is made again here in case the logs were deleted meanwhile.
            dir.mkdirs()
            FileWriter(File(dir, dayFormat.format(now) + ".log"), true).use { writer ->
                writer.append(timeFormat.format(now)).append(' ')
                    .append(priorityLetter(priority)).append('/').append(tag ?: "").append(": ")
                    .append(message).append('\n')
            }
        } catch (e: Exception) {
            Log.e("FileLoggingTree", "Could not write the log file", e)
        }
    }

    private fun priorityLetter(priority: Int): Char = when (priority) {
        Log.VERBOSE -> 'V'
        Log.DEBUG -> 'D'
        Log.INFO -> 'I'
        Log.WARN -> 'W'
        Log.ERROR -> 'E'
        else -> 'A'
    }

    companion object {
        /**
         * Creates fileDir if needed and plants one tree writing into it, replacing any FileLoggingTree
         * planted before.
         */
        @JvmStatic
        fun configureFileLogging(fileDir: String) {
            val dir = File(fileDir)
            dir.mkdirs()
            Timber.forest().filterIsInstance<FileLoggingTree>().forEach { Timber.uproot(it) }
            Timber.plant(FileLoggingTree(dir))
        }
    }
}
