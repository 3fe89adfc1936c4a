/*
 * Drives the icon chooser screen and implements the callbacks used by its adapter and file picker.
 * Choosing a template creates a ProjectImage that points at it, saves it, and closes the screen
 * once saved. The add cell opens a FilePicker; a picked file becomes a ProjectImage that is saved,
 * queued with UploadManager, and followed by closing the screen. Activity and permission results
 * are passed on to the picker so it can deliver the file. The view model is registered with
 * UploadManager only between onStart and onStop.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AttachmentFactory
import app.util.UploadManager
import app.util.UploadableFile
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.filepicker.FilePicker
import com.quadaro.meistertask.util.filepicker.FilePicker.FilePickerCallback
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImageTemplate
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import java.io.File

class ProjectIconsViewModel(
    savedInstanceState: Bundle?,
    private val activity: AppCompatActivity,
    projectId: Long
) : RecyclerViewViewModel<Project>(savedInstanceState, projectId), IconSelectionCallback, FilePickerCallback, UploadManager.UploadListener {

    /**
     * Built in the initializer, so loading the templates starts as soon as the view model is
     * constructed.
     */
    private val adapter = ProjectIconsAdapter(this)

    /**
     * The file picker is used when adding own images for the project.
     */
    private val imagePicker = FilePicker(
        hostActivity,
        FilePicker.Source.getAllSources(),
        hostActivity.getString(R.string.title_choose_icon),
        this
    )

    override fun hasHomeButton(): Boolean =
        true

    /**
     * Returns the constructor property, so it can already be used in field initializers such as
     * imagePicker.
     */
    override val hostActivity: AppCompatActivity
        get() = activity

    override fun getTitle(): String =
        hostActivity.getString(R.string.change_picture)

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(hostActivity, 3).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // With 3 columns, each template cell takes one column and the add cell takes all
                // three, so the add cell always sits alone on the last row. For example, 7
                // templates fill rows of 3, 3 and 1, and the add cell goes to a new row.
                override fun getSpanSize(i: Int): Int = if (adapter.isIconItem(i)) 1 else 3
            })
        }

    // region Lifecycle
    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is attached only while the screen is
        // started.
        UploadManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        UploadManager.removeListener(this)
    }
    // endregion
    override fun onAddIconClicked() {
        imagePicker.show()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker gets the result after the base class has handled it.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results go straight to the picker.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> = adapter

    override fun onIconSelected(icon: ProjectImageTemplate) {
        val projectImage = BaseMeisterModel.createEntity(ProjectImage::class.java)
        // Links the new image to this view model's model id and to the chosen template's remote
        // id.
        projectImage.projectID = modelId
        projectImage.templateId = icon.remoteId
        projectImage.save(object : BaseMeisterModel.SaveCallback {
            override fun onSaved() {
                // Closing waits for the save callback, so the screen stays open until onSaved is
                // reported.
                hostActivity.onBackPressed()
            }
        })
    }

    /**
     * Implementation of the FilePickerCallback. Called, when the FilePicker has resolved a file.
     * @param file The file that was chosen.
     */
    override fun onFilePicked(file: File) {
        // createProjectImage can return null; in that case nothing is saved or uploaded and the
        // screen stays open.
        val projectImage = AttachmentFactory(file, hostActivity, 600).createProjectImage(modelId)

        if (projectImage != null) {
            projectImage.saveWithoutChangeEntry(true)
            // The image is saved before the upload is queued, and the screen closes without
            // waiting for the upload to finish.
            UploadManager.upload(hostActivity, projectImage, true)
            hostActivity.onBackPressed()
        }
    }

    /**
     * Picks delivered as a Uri are ignored; only File results produce an image.
     */
    override fun onUriPicked(uri: Uri) {}

    override fun onUploadQueued(uploadable: UploadableFile) {}

    override fun onUploadFinished(uploadable: UploadableFile, success: Boolean) {}

    override fun onUploadRemoved(uploadable: UploadableFile) {}
}
