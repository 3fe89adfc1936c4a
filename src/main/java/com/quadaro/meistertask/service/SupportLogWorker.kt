/*
 * Collects the app's log files into an encrypted zip and sends it to Zendesk Support as an
 * attachment on a new support request. startWork launches createZendeskTicket on an IO coroutine
 * scope and returns a SettableFuture right away. The Zendesk upload callback and request callback
 * later complete that future, so the work ends only when a callback or a caught exception sets it.
 * The listener registered in init turns the outcome into a toast on the main thread and cancels
 * the coroutine job when the future was cancelled. Steps run in a fixed order: zip, set up
 * Zendesk, upload the file, then create the request carrying the upload token.
 */
package com.quadaro.meistertask.service

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import app.core.util.ErrorReporter
import app.util.WorkManagerHolder
import com.google.common.util.concurrent.ListenableFuture
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.AppInfo
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse

@SuppressLint("RestrictedApi")
class SupportLogWorker(private val context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    private val job = Job()
    /**
     * This future is the work's only result, and it is set by whichever path finishes first: a
     * callback, the provider check, or the catch in startWork.
     */
    private val future = SettableFuture.create<ListenableWorker.Result>()
    private val scope = CoroutineScope(Dispatchers.IO.plus(job))

    init {
        // Shows the outcome of the work as a toast once the future is done.
        future.addListener(Runnable {
            try {
                // get throws if the future was cancelled or completed with an exception, and the
                // catch below shows the error toast for both cases.
                val futureResult = future.get()

                if (futureResult == ListenableWorker.Result.success()) {
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(context, context.getString(R.string.toast_support_log_sent), Toast.LENGTH_SHORT).show()
                    }
                }

                if (futureResult == ListenableWorker.Result.failure()) {
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(context, context.getString(R.string.toast_support_log_error_message), Toast.LENGTH_SHORT).show()
                    }
                }

            } catch (ignore: Exception) {
                scope.launch(Dispatchers.Main) {
                    Toast.makeText(context, context.getString(R.string.toast_support_log_error_message), Toast.LENGTH_SHORT).show()
                }
            }

            // A cancellation from onStopped also stops the coroutine that may still be zipping or
            // uploading.
            if (future.isCancelled) {
                job.cancel()
            }
        }, taskExecutor.mainThreadExecutor)
    }

    override fun onStopped() {
        // Cancelling the future fires the listener above, which in turn cancels the job.
        future.cancel(false)
        super.onStopped()
    }

    override fun startWork(): ListenableFuture<Result> {
        scope.launch {
            try {
                createZendeskTicket()
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                // Completing the future exceptionally makes the listener show the error toast;
                // WorkManager sees a failed future.
                future.setException(e)
            }
        }

        return future
    }

    internal suspend fun createZendeskTicket() {
        withContext(Dispatchers.IO) {
            // If the logs directory does not exist, listFiles returns null and this line throws.
            // startWork's catch then completes the future with that exception.
            val fileList = File(context.filesDir.toString() + "/logs").listFiles().asList()
            val logSet = zipLogs(fileList, "<zip-password>")


            // Zendesk must be configured before provider() is queried; otherwise the providers
            // below may be null.
            AppInfo.setupZendesk(Support.INSTANCE)

            val uploadProvider = Support.INSTANCE.provider()?.uploadProvider()
            val requestProvider = Support.INSTANCE.provider()?.requestProvider()

            // Without both providers the work fails immediately and nothing is uploaded.
            if (uploadProvider == null || requestProvider == null) {
                future.set(ListenableWorker.Result.failure())
                return@withContext
            }

            // withContext returns right after starting the upload; completion happens only inside
            // these callbacks.
            uploadProvider.uploadAttachment("logs.zip", logSet.file, "application/zip", object : ZendeskCallback<UploadResponse>() {

                override fun onSuccess(uploadResponse: UploadResponse?) {
                    if (uploadResponse == null) {
                        future.set(ListenableWorker.Result.failure())
                        return
                    }

                    val request = CreateRequest()
                    request.setSubject(AppInfo.buildUserAgent("Android Log"))
                    request.setTags(listOf("Android", "logs"))
                    request.setDescription("Please find logs attached in a zip file.")
                    // The upload token is what links the uploaded zip to the new request.
                    val attachmentTokens = listOf(uploadResponse.token)
                    request.setAttachments(attachmentTokens)
                    requestProvider.createRequest(request, object : ZendeskCallback<Request>() {
                        override fun onError(error: ErrorResponse?) {
                            timber.log.Timber.e(error.toString())
                            ErrorReporter.report(Exception(error?.toString()))
                            future.set(ListenableWorker.Result.failure())
                        }

                        override fun onSuccess(request: Request?) {
                            // A successful call with a null request still counts as failure.
                            if (request != null) {
                                future.set(ListenableWorker.Result.success())
                            } else {
                                future.set(ListenableWorker.Result.failure())
                            }
                        }
                    })
                }

                override fun onError(error: ErrorResponse?) {
                    timber.log.Timber.e(error.toString())
                    ErrorReporter.report(Exception(error?.toString()))
                    future.set(ListenableWorker.Result.failure())
                }
            })
        }
    }

    // Packs the regular files into logs.zip in the cache directory, AES encrypted when a password is given.
    private fun zipLogs(files: List<File>, password: String): ZipFile {
        // Deflate at normal level is used for every file; the encryption settings below are added
        // only for a non-empty password.
        val zipParameters = ZipParameters()
        zipParameters.setCompressionMethod(CompressionMethod.DEFLATE)
        zipParameters.setCompressionLevel(CompressionLevel.NORMAL)

        if (password.isNotEmpty()) {
            zipParameters.setEncryptFiles(true)
            zipParameters.setEncryptionMethod(EncryptionMethod.AES)
            zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256)
        }
        // The archive is always the same logs.zip in the cache directory, opened with the password
        // used for encryption.
        val logSet = ZipFile(File(context.cacheDir, "logs.zip"), password.toCharArray())

        val listFiles = ArrayList<File>()
        files.forEach {
            // Only regular files are packed; subdirectories are skipped, not walked.
            if (it.isFile) {
                listFiles.add(it)
            }
        }

        logSet.addFiles(ArrayList(listFiles), zipParameters)
        return logSet
    }

    companion object SupportLogScheduler {
        fun enqueueSendLogs() {
            // The unique name with KEEP means a call while a send is still pending or running adds
            // no second job.
            WorkManagerHolder.workManager.enqueueUniqueWork("sendLogs", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.Builder(SupportLogWorker::class.java).build())
        }
    }
}
