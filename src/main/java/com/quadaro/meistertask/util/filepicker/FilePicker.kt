/*
 * Shows a bottom-sheet choice of file sources and turns the user's pick into either a File
 * (camera, gallery) or a content Uri (documents). Picking a source asks for storage permission
 * through PermissionRequester, and only once it is granted does it open EasyImage or a system
 * document intent. The host fragment or activity is held weakly, so every launch silently does
 * nothing once the host is gone. The host must call show(), then forward its
 * onRequestPermissionsResult and onActivityResult calls here; without that forwarding no
 * permission is acted on and no result reaches FilePickerCallback.
 */
package com.quadaro.meistertask.util.filepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quadaro.meistertask.util.PermissionRequester
import com.quadaro.shared.model.TeamPreference
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import timber.log.Timber

/**
 * A Picker class for the user to pick a file from different sources
 *
 * @param fragment: Fragment for which the FilePicker is launched from
 * @param activity: Activity for which the FilePicker is launched from
 * @param sources: List of Source's for the user to pick from
 * @param title: Title for the dialog that pops up, containing the file sources for the user
 * @param callback: FilePickerCallback method for the Caller to handle a certain event
 */
class FilePicker {

    /**
     * Parcelable so a list of sources can travel in a fragment arguments Bundle; each constant is
     * written as its name and read back by name, so renaming a constant breaks restoring a saved
     * list.
     */
    enum class Source : Parcelable {
        Camera,
        Gallery,
        Documents;

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Source> = object : Parcelable.Creator<Source> {
                // Throws if the parcel holds no string or a name that matches no constant.
                override fun createFromParcel(source: Parcel): Source = Source.valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
            }

            fun getAllSources(): List<Source> {
                return listOf(Camera, Gallery, Documents)
            }

            /**
             * Same as getAllSources without Documents, for callers that accept only images.
             */
            fun getImageSources(): List<Source> {
                return listOf(Camera, Gallery)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }
    }

    interface FilePickerCallback {
        fun onFilePicked(file: File)
        fun onUriPicked(uri: Uri)
    }

    /**
     * Chooses whether every launch, permission request and dialog goes through the fragment or the
     * activity; set once in the constructors.
     */
    private var fromFragment: Boolean = false
    /**
     * Weak, so the picker does not keep a finished host alive; the getters below return null after
     * collection, and each caller skips its work then.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Each request is kept so onRequestPermissionsResult can hand the system's answer back to it;
     * a newer request of the same kind replaces the older one.
     */
    private var readPermissionRequest: PermissionRequester? = null
    private var writePermissionRequest: PermissionRequester? = null
    private var galleryPermissionRequest: PermissionRequester? = null

    private val fragment: Fragment?
        get() = fragmentRef?.get()

    private val activity: FragmentActivity?
        get() = activityRef?.get()

    private val sources: List<Source>

    /**
     * Starts false and is filled in asynchronously by the constructor; it picks which document
     * intent launchPicker builds.
     */
    private var externalAttachmentsAllowed = false

    private val easyPhotoPicker: EasyImage
    private val callback: FilePickerCallback
    private val title: String
    private var dialogRef: WeakReference<DialogFragment>? = null

    /**
     * Called by SourcePickerDialog on a tap; every source first asks for permission, and the
     * matching picker opens only from that request's granted callback.
     */
    private val sourceListener = { source: Source ->
        when (source) {
            Source.Camera -> requestStoragePermissions()
            Source.Gallery -> requestGalleryPermission()
            Source.Documents -> requestReadStoragePermission()
        }
    }

    /**
     * False once the dialog has been collected, or when it is not yet added or not visible.
     */
    val isShowing: Boolean
        get() = dialogRef?.get()?.isAdded() == true && dialogRef?.get()?.isVisible() == true
    /**
     * Constructor for general Activities
     */
    constructor(activity: FragmentActivity, sources: List<Source>, title: String, callback: FilePickerCallback) {
        fromFragment = false
        activityRef = WeakReference(activity)
        this.sources = sources
        this.title = title
        this.callback = callback

        // Runs later on the main thread, so a document pick made before this coroutine completes
        // still sees false.
        CoroutineScope(Dispatchers.Main).launch {
            externalAttachmentsAllowed = TeamPreference.isTeamPreferenceDisabled("allow_external_attachments")
        }

        // Built from the activity even when a fragment hosts the picker.
        easyPhotoPicker = EasyImage.Builder(activity).build()
    }


    /**
     * Constructor for Fragments
     */
    constructor(fragment: Fragment, sources: List<Source>, title: String, callback: FilePickerCallback) : this(fragment.requireActivity(), sources, title, callback) {
        // The delegated constructor has already set fromFragment to false and bound the fragment's
        // activity; requireActivity throws if the fragment is not attached yet.
        fromFragment = true
        fragmentRef = WeakReference(fragment)
    }

    /**
     * start the FilePicker source intents
     */
    private fun launchPicker() {
        val intent: Intent

        // True: ACTION_OPEN_DOCUMENT, limited to local content; false: ACTION_GET_CONTENT, limited
        // to openable content. Both accept any MIME type.
        if (externalAttachmentsAllowed) {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "*/*"
        } else {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            // Restricts results to Uris that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*" // all types
        }

        // Request code 42 is what onActivityResult checks to send the result to onUriPicked rather
        // than to EasyImage.
        if (fromFragment) {
            fragment?.startActivityForResult(intent, 42)
        } else {
            activity?.startActivityForResult(intent, 42)
        }
    }

    /**
     * ask for storage permissions, then open the camera
     */
    private fun requestStoragePermissions() {

        // Camera capture asks for both write and read storage permission; the fragment and
        // activity branches differ only in which host builds the request.
        if (fromFragment) {
            fragment?.let {
                val requestBuilder = PermissionRequester(it).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted { easyPhotoPicker.openCameraForImage(it) }
                val request = requestBuilder.done()
                request.requestPermissions()
                writePermissionRequest = request
            }
        } else {
            activity?.let {
                val requestBuilder = PermissionRequester(it).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted { easyPhotoPicker.openCameraForImage(it) }
                val request = requestBuilder.done()
                request.requestPermissions()
                writePermissionRequest = request
            }
        }
    }

    /**
     * launch the picker intent after having asked for permission
     */
    private fun requestReadStoragePermission() {

        // Documents need read permission only; launchPicker runs after it is granted.
        if (fromFragment) {
            fragment?.let {
                val requestBuilder = PermissionRequester(it).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted { launchPicker() }
                val request = requestBuilder.done()
                request.requestPermissions()
                readPermissionRequest = request
            }
        } else {
            activity?.let {
                val requestBuilder = PermissionRequester(it).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted { launchPicker() }
                val request = requestBuilder.done()
                request.requestPermissions()
                readPermissionRequest = request
            }
        }
    }

    /**
     * launch the gallery picker after having asked for read permission
     */
    private fun requestGalleryPermission() {

        // Gallery needs read permission only; EasyImage opens the gallery after it is granted.
        if (fromFragment) {
            fragment?.let {
                val requestBuilder = PermissionRequester(it).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted { easyPhotoPicker.openGallery(it) }
                val request = requestBuilder.done()
                request.requestPermissions()
                galleryPermissionRequest = request
            }
        } else {
            activity?.let {
                val requestBuilder = PermissionRequester(it).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted { easyPhotoPicker.openGallery(it) }
                val request = requestBuilder.done()
                request.requestPermissions()
                galleryPermissionRequest = request
            }
        }
    }

    fun show() {
        // A new dialog is built on every call, so dialogRef and isShowing track only the latest
        // one.
        val dialog = SourcePickerDialog.newInstance(title, sources)
        dialog.setSourceCallback(sourceListener)
        dialogRef = WeakReference(dialog)

        if (fromFragment) {
            // Fragment hosts show it on their child fragment manager; if the fragment has been
            // collected, nothing is shown.
            val fragmentManager = fragment?.childFragmentManager
            if (fragmentManager != null) {
                dialogRef?.get()?.show(fragmentManager, SourcePickerDialog::class.java.simpleName)
            }
        } else {
            activity?.let {
                dialogRef?.get()?.show(it.supportFragmentManager, SourcePickerDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Forwarded to all three stored requests whatever the request code, so any of them may react
     * to one result.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        readPermissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        writePermissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        galleryPermissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed results, and results with no data Uri, reach no callback.
        if (requestCode == 42) { // Result of launchPicker
            if (resultCode == Activity.RESULT_OK) {
                data?.data?.let {
                    callback.onUriPicked(it)
                }
            }
        } else {
            // All other request codes go to EasyImage, which needs the activity; if it has been
            // collected the result is dropped.
            activity?.let {
                easyPhotoPicker.handleActivityResult(requestCode, resultCode, data, it, object : DefaultCallback() {
                    override fun onMediaFilesPicked(imagesFiles: Array<MediaFile>, source: MediaSource) {
                        // Only the first picked file is reported, so a multi-file result yields
                        // one onFilePicked call.
                        if (imagesFiles.isNotEmpty()) {
                            callback.onFilePicked(imagesFiles[0].file)
                        }
                    }

                    override fun onImagePickerError(error: Throwable, source: MediaSource) {
                        // Errors are logged only; the caller's callback hears nothing.
                        Timber.e("Error picking image: $error")
                    }
                })
            }
        }
    }

}
