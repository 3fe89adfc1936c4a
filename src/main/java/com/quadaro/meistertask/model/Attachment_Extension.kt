/*
 * Adds a computed state to attachments, picked from local download status first, then upload
 * progress, otherwise not available.
 */
package com.quadaro.meistertask.model

import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.model.Attachment
import app.util.UploadManager

val Attachment.state: Attachment.State
    get() {
        // Checks run in order and the first true one wins, so a downloaded attachment reports
        // Completed even while an upload is in progress.
        return when {
            Meistertask.attachmentUtils.isDownloaded(this) -> Attachment.State.Completed
            Meistertask.attachmentUtils.isDownloading(this) -> Attachment.State.Download
            UploadManager.isInProgress(this) -> Attachment.State.Upload
            else -> Attachment.State.NotAvailable
        }
    }
