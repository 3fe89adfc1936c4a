/*
 * Reads every file in a log folder and shows their lines in a bottom-up list, optionally stripped
 * of lifecycle entries. Attaching the RecyclerView triggers the first load, and toggling the
 * filter or resetting the logs reloads everything. File work runs in coroutines started with
 * launch, and only the final list is handed to the adapter on the main thread. Button clicks from
 * the layout are forwarded to the Callbacks listener, which the host sets and clears.
 */
package com.quadaro.meistertask.features.debug.viewmodel

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.features.debug.viewmodel.logs.LogsAdapter
import com.quadaro.meistertask.util.logging.FileLoggingTree
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger as AppLogger

class DebugViewModel(private val fileDir: String, private val activity: AppCompatActivity) :
    RecyclerViewViewModel<BaseMeisterModel>() {
    /**
     * While this is null, the click handlers below drop their events silently.
     */
    var listener: Callbacks? = null

    /**
     * When true, loadFileData keeps only the message part of each line and drops lifecycle
     * entries.
     */
    private var filterLifecycle = false

    override val hostActivity: AppCompatActivity get() {
        return activity
    }

    private val logAdapter: LogsAdapter = LogsAdapter()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // With reverseLayout true the first collected line sits at the bottom, so the last line
        // read appears at the top.
        return LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, true)
    }

    override fun onRecyclerViewAttached(collectionView: RecyclerView?) {
        // Logs are first read here, once the list exists to show them.
        loadFileData()
    }

    override fun createAdapter(collectionView: RecyclerView?): RecyclerView.Adapter<*> = logAdapter

    override fun getTitle(): String? =
        "Debug"

    override fun hasHomeButton(): Boolean {
        return true
    }

    fun onSendLogsClick(view: View) {
        listener?.sendLogs()
    }

    fun onInitialSyncClick(view: View) {
        listener?.forceInitialSync()
    }

    fun onForceRatingClick(view: View) {
        listener?.forceRating()
    }

    fun onResetLogsClick(view: View) {
        // Deletes each file in the folder, then sets up file logging on the same folder again so
        // later log calls still have a file, and reloads the list; a missing folder skips both
        // steps.
        launch {
            try {
                val directory = File(fileDir)
                if (directory.exists()) {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    directory.listFiles().forEach { file: File ->
                        file.delete()
                    }
                    FileLoggingTree.configureFileLogging(fileDir)
                }
                AppLogger.log("Logs reseted")
                loadFileData()
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    private fun loadFileData() {
        launch {
            try {
                val stringList: MutableList<String> = mutableListOf()
                val dir = File(fileDir)
                if (!dir.exists()) {
                    stringList.add("Logs not found")
                } else {
                    dir.listFiles().forEach { logFile ->
                        val lines = logFile.readLines()
                        if (!filterLifecycle) {
                            stringList.addAll(lines)
                        } else {
                            lines.forEach { line ->
                                try {
                                    // The message starts two characters after the third ':' of the line
                                    val first = line.indexOf(":")
                                    val second = if (first < 0) -1 else line.indexOf(":", first + 1)
                                    val third = if (second < 0) -1 else line.indexOf(":", second + 1)
                                    if (third < 0) {
                                        // A line with fewer than three ':' is kept whole.
                                        stringList.add(line)
                                        return@forEach
                                    }
                                    // Example: for "x:y:z: onStart" the colons are at 1, 3 and 5,
                                    // so start is 7 and the message is "onStart", which is
                                    // dropped. If the third ':' is the last character, start
                                    // exceeds the length, substring throws and the catch keeps the
                                    // line whole.
                                    val start = third + 2
                                    val substring = line.substring(start, line.length)

                                    // Only lines whose message begins with one of these five names
                                    // are dropped; others are added without their prefix.
                                    if (!substring.startsWith("onCreate") &&
                                        !substring.startsWith("onStart") &&
                                        !substring.startsWith("onResume") &&
                                        !substring.startsWith("onStop") &&
                                        !substring.startsWith("onDestroy")
                                    ) {
                                        stringList.add(substring)
                                    }
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                    // A line that can't be split is kept unchanged.
                                    stringList.add(line)
                                }
                            }
                        }
                    }
                }

                // Switches to Main so the adapter is only touched on the UI thread; the reading
                // above may run on another dispatcher.
                withContext(Dispatchers.Main) {
                    logAdapter.setLogs(stringList.toList())
                }
            } catch (exception: Exception) {
                AppLogger.logException(exception)
            }
        }
    }

    fun toggleFilterLifecycle() {
        // Every toggle rereads all files rather than filtering the list already shown.
        filterLifecycle = !filterLifecycle
        loadFileData()
    }

    interface Callbacks {
        fun forceRating()
        fun forceInitialSync()
        fun sendLogs()
    }
}
