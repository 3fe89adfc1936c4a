/*
 * Extends search so that the chosen task receives shared content, either a note or an attachment
 * URI taken from the launching intent. When a task is selected, the note is appended and saved
 * first. The attachment must then exist and fit the size limit; otherwise a toast or a paywall
 * dialog appears and the activity stays open.
 */
package com.quadaro.meistertask.features.search.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dialog.OkDialog
import app.util.AttachmentFactory
import app.util.LoginManager
import com.quadaro.meistertask.R
import com.quadaro.meistertask.subscription.MeisterTaskFeature
import com.quadaro.meistertask.subscription.SubscriptionManager
import com.quadaro.shared.model.Task

/**
 * View model which does selection of a task and attaches data to that.
 */
class SearchAndAttachViewModel(model: Bundle?, private val mActivity: AppCompatActivity, intent: Intent) : SearchViewModel(model, mActivity) {
  private var note: String? = null
  private var attachmentUri: Uri? = null

  /**
   * Only one source is read: when both extras are present, the note wins and the attachment is
   * ignored.
   */
  init {
    // Check if there is a note or an attachment
    if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")) {
      note = intent.getStringExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")
    } else if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")) {
      attachmentUri = intent.getParcelableExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")
    }
  }

  private fun showFileSizeDialog() {
    val isProUser = LoginManager.isPro()
    // Pro users get a plain OK button, while others get a get-pro button that opens the
    // subscription screen.
    val messageId = if (isProUser) R.string.paywall_trigger_attachment_filesize_existing_user else R.string.paywall_trigger_attachment_filesize
    OkDialog.newBuilder().apply {
      setMessageRes(messageId)
      setOkButtonRes(if (isProUser) R.string.f_str_ok else R.string.app_general_get_pro)
      setOkListener { _, _ ->
        if (!isProUser) {
          SubscriptionManager.presentPro(mActivity, MeisterTaskFeature.LARGER_ATTACHMENTS)
        }
      }
    }.show(mActivity.supportFragmentManager, "filesize")
  }

  override fun onTaskSelected(task: Task) {
    // Add any new notes
    note?.let {
      task.notes = when {
        // Appends the note on a new line, so existing "milk" plus the note "eggs" becomes
        // "milk\neggs"; a null or empty note field is replaced outright.
        task.notes?.isNotEmpty() == true -> task.notes + "\n" + it
        else -> it
      }
      task.save()
    }

    // add the attachment
    attachmentUri?.let {
      val attachmentFactory = AttachmentFactory(it, mActivity)
      if (!attachmentFactory.fileExists()) {
        Toast.makeText(mActivity, R.string.app_error_file_does_not_exist, Toast.LENGTH_SHORT).show()
        // Returning here skips finish, which keeps the user in search; any note added above has
        // already been saved.
        return
      }
      if (!attachmentFactory.isWithinMaxFileSize) {
        showFileSizeDialog()
        return
      }

      val attachment = attachmentFactory.createAttachment()
      attachment?.task = task
      attachment?.save()
    }

    mActivity.finish()
  }
}
