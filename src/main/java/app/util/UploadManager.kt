/*
 * Uploads files for models whose remote id is not yet positive, and tracks which uploads are in
 * flight. uploadUnsynced queries four model classes asynchronously and passes each result to
 * upload on an IO coroutine. upload adds the item to a shared pending list under that list's lock,
 * hands it to the item's enqueueCall, and removes it again on success or failure. Listeners held
 * in the companion hear when an item is queued, finished or removed.
 */
package app.util

import android.content.Context
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImage_Table
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * UploadManager handles uploading of files.
 */
class UploadManager {

    companion object {
        /**
         * Guarded by synchronizing on the list itself. An item stays here from the check in upload
         * until its success or failure callback runs.
         */
        private val pendingUploads = arrayListOf<UploadableFile>()
        /**
         * Not synchronized. Queued events reach listeners on the main thread, and the other events
         * arrive on whatever thread runs the upload callbacks.
         */
        private val listeners = arrayListOf<UploadListener>()

        /**
         * Matches by class and remote id, so a different instance of the same row still counts as
         * pending.
         */
        fun hasPendingUpload(aClass: Class<*>, remoteId: Long): Boolean
            = synchronized(pendingUploads) { pendingUploads.firstOrNull { aClass.isInstance(it) && it.remoteId == remoteId } != null }

        fun isInProgress(uploadable: UploadableFile) : Boolean
                = synchronized(pendingUploads) { pendingUploads.contains(uploadable) }

        fun removeListener(listener: UploadListener) {
            listeners.remove(listener)
        }

        fun addListener(listener: UploadListener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        fun uploadUnsynced(context: Context) {
            queueUploads(context, Attachment::class.java, true)
            queueUploads(context, ProjectBackground::class.java, false)
            queueUploads(context, DashboardBackground::class.java, false)
            // Only project images with templateId 0 are queued. Only attachments are deleted with
            // a change entry when their upload fails permanently.
            queueUploads(context, ProjectImage::class.java, false, ProjectImage_Table.templateId.eq(0L))
        }

        private fun <T: UploadableFile> queueUploads(context: Context, modelClass: Class<T>, trackChanges: Boolean, condition: com.raizlabs.android.dbflow.sql.language.SQLOperator? = null) {

            // entries whose remote id is not positive yet
            val query = com.raizlabs.android.dbflow.sql.language.SQLite.select()
                .from(modelClass)
                .where(com.raizlabs.android.dbflow.sql.language.property.Property<Long>(Attachment::class.java, "remoteId").lessThanOrEq(0L))
                .apply { condition?.let { and(it) } }
                .async()
                .apply {
                    queryListResultCallback(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback<T> { _, tResult ->
                        if (tResult.isEmpty() == false) {
                            CoroutineScope(Dispatchers.IO).launch {
                                for (uploadable in tResult) {
                                    if (upload(context, uploadable, false, trackChanges)) {
                                        withContext(Dispatchers.Main) {
                                            for (listener in listeners) {
                                                listener.onUploadQueued(uploadable)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            query.execute()
        }

        fun upload(context: Context, uploadable: UploadableFile, deleteOnFailure: Boolean = false, trackChanges: Boolean = false): Boolean {
            // The check and the insert happen under one lock, so two concurrent calls for the same
            // item cannot both start it.
            synchronized(pendingUploads) {
            if (pendingUploads.contains(uploadable)) {
                timber.log.Timber.d("Upload ${uploadable.remoteId} already in progress")
                return false
            }

            if (!uploadable.readyForUpload()) {
                timber.log.Timber.d("Upload ${uploadable.remoteId} is not ready yet.")
                return false
            }

            pendingUploads.add(uploadable)
            }

            // This is the failure path. It removes the item from the pending list and deletes the
            // model when the error is permanent or deleteOnFailure is set, recording a change
            // entry only if trackChanges is set. It then reports deleted to every listener.
            // Uploadables that are not models are never deleted.
            val onComplete = { permanentError: Boolean ->
                synchronized(pendingUploads) { pendingUploads.remove(uploadable) }

                val deleted = if ((permanentError || deleteOnFailure)
                    && uploadable is BaseMeisterModel) {

                    if (trackChanges) {
                        uploadable.delete()
                    } else {
                        uploadable.deleteWithoutChangeEntry()
                    }

                    true
                } else false

                for (listener in listeners) {
                    listener.onUploadFinished(uploadable, deleted)
                }
            }

            try {
                uploadable.enqueueCall(context,{
                    // On success, the returned model is saved, and after that the local uploadable
                    // is deleted, both without change entries. Listeners then hear onUploadRemoved
                    // rather than onUploadFinished. A null result skips both steps.
                    it?.saveWithoutChangeEntry(object : BaseMeisterModel.SaveCallback {
                        override fun onSaved() {
                            val baseMeisterModel = uploadable as? BaseMeisterModel
                            baseMeisterModel?.let {
                                baseMeisterModel.deleteWithoutChangeEntry(true, object : BaseMeisterModel.DeleteCallback {
                                    override fun onDeleted() {
                                        for (listener in listeners) {
                                            listener.onUploadRemoved(uploadable)
                                        }
                                    }
                                })
                            }
                        }
                    })
                    synchronized(pendingUploads) { pendingUploads.remove(uploadable) }
                },{ throwable: Throwable? ->
                    run {
                        timber.log.Timber.e("Uploading File failed: %s", throwable?.toString() ?: "")

                        // connection problems and request timeouts are not treated as permanent errors
                        onComplete(
                            !(throwable is ConnectException || throwable is SocketTimeoutException ||
                                throwable is SSLException || throwable is UnknownHostException ||
                                (throwable is HttpException && (throwable as HttpException).code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT))
                        )
                    }
                })
            } catch (e: Exception) {
                timber.log.Timber.e("Uploading File failed: %s", e.toString())
                onComplete(true)
                return false
            }

            // true means only that the upload was started, not that it succeeded.
            return true
        }

    }

    interface UploadListener {
        fun onUploadFinished(uploadable: UploadableFile, deleted: Boolean)

        fun onUploadRemoved(uploadable: UploadableFile)

        fun onUploadQueued(uploadable: UploadableFile)
    }
}
