/*
 * Copies a content Uri or an existing File into the activity's private files directory, optionally
 * shrinks it as a JPEG, and builds model entities that point at that local copy. Either secondary
 * constructor runs the copy once and stores the result in the file field. Every getter and create
 * method reads that field afterwards and returns null or false when it is missing. A Uri copy
 * returns its target File even when nothing was written, so fileExists shows whether data landed.
 * A File copy deletes its source and returns null on failure.
 */
package app.util

import android.app.Activity
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.drawables.StringResources
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Background
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectImage
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlin.math.min

/**
 * Only sets the fields; file stays null until one of the secondary constructors assigns the copy.
 */
class AttachmentFactory private constructor(
    private val activity: Activity,
    private val maxImageSize: Int?
) {
    /**
     * Internal copy of the content; null only when copyFileToInternal failed.
     */
    private var file: File? = null

    /**
     * Derived from the copy's extension, e.g. "photo.png" gives "png" and then "image/png"; null
     * when there is no file or the extension is unknown.
     */
    val mimeType: String?
        get() = file?.path?.let { path ->
            val extension = MimeTypeMap.getFileExtensionFromUrl(path)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }

    val fileName: String?
        get() = file?.name

    val filePath: String?
        get() = file?.path

    fun fileExists(): Boolean {
        return file?.exists() ?: false
    }

    /**
     * False when there is no file or it is absent on disk; otherwise the byte length is compared
     * with the per-user limit from Attachment.
     */
    val isWithinMaxFileSize: Boolean
        get() {
            val file = this.file ?: return false
            if (!file.exists()) return false

            return file.length() <= Attachment.getMaxFileSizeForUser()
        }

    constructor(uri: Uri, activity: Activity, maxImageSize: Int? = null) : this(activity, maxImageSize) {
        file = copyUriToInternal(uri)
    }

    @JvmOverloads
    constructor(file: File, activity: Activity, maxImageSize: Int? = null) : this(activity, maxImageSize) {
        this.file = copyFileToInternal(file)
    }

    private fun getFilePathFromUri(uri: Uri): String? {
        val uriAsString = uri.toString()
        return if (uriAsString.contains("/storage/emulated/0")) {
            "/storage/emulated/0" + uri.toString().split("/storage/emulated/0")[1]
        } else {
            null
        }
    }

    /**
     * The content type becomes an empty string when mimeType could not be derived.
     */
    fun createAttachment(): Attachment? {
        val currentMimeType = mimeType

        val fileName = fileName ?: return null
        val filePath = filePath ?: return null

        val attachment = BaseMeisterModel.createEntity(Attachment::class.java)
        attachment.name = fileName
        attachment.localFilePath = filePath
        attachment.source = 3
        attachment.contentType = currentMimeType ?: ""

        return attachment
    }

    /**
     * Both the image and its preview point at the same local path.
     */
    fun createProjectImage(projectId: Long): ProjectImage? {
        val filePath = filePath ?: return null

        val projectImage = BaseMeisterModel.createEntity(ProjectImage::class.java)
        projectImage.projectID = projectId
        projectImage.urlString = filePath
        projectImage.previewURLString = filePath
        return projectImage
    }

    /**
     * Returns the display name of the uri's content. Falls back to a random name,
     * with the extension of the content's mime type if one is known.
     */
    private fun resolveFileName(uri: Uri): String {
        val contentResolver = activity.contentResolver
        var mimeType: String? = null
        var cursor: Cursor? = null

        try {
            // The mime type is read before the cursor is checked, so the random fallback name can
            // still get an extension.
            cursor = contentResolver.query(uri, null, null, null, null, null)
            mimeType = contentResolver.getType(uri)
            if (cursor != null && cursor.moveToFirst()) {
                val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                // A null or rejected display name falls through to the random name below.
                val name = displayName?.let { plainFileName(it) }
                if (name != null) return name
            }
        } catch (e: SecurityException) {
            val filePathFromUri = getFilePathFromUri(uri)
            if (filePathFromUri != null) {
                try {
                    val name = plainFileName(filePathFromUri)
                    if (name != null) return name
                } catch (e: Exception) {
                    timber.log.Timber.d(e)
                }
            }
        } finally {
            cursor?.close()
        }

        // For example "application/pdf" turns the name into "<uuid>.pdf".
        var randomName = UUID.randomUUID().toString()
        if (mimeType != null) {
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            if (extension != null) randomName = String.format("%s.%s", randomName, extension)
        }
        return randomName
    }

    /**
     * Returns the last path segment of the given name, or null if it does not name a file.
     */
    private fun plainFileName(name: String): String? {
        // For example "a/b/c.txt" gives "c.txt". Rejecting "." and ".." stops File(filesDir, name)
        // from naming the directory itself or its parent.
        val segment = File(name).name
        return if (segment.isEmpty() || segment == "." || segment == "..") null else segment
    }

    fun createBackground(projectID: Long): Background? {
        val filePath = filePath ?: return null

        // A projectID of -1 selects a dashboard background instead of a project one.
        val background: Background = if (projectID != -1L) {
            BaseMeisterModel.createEntity(ProjectBackground::class.java).also { projectBackground ->
                projectBackground.projectID = projectID
            }
        } else {
            BaseMeisterModel.createEntity(DashboardBackground::class.java)
        }
        background.thumbnailURLString = filePath
        background.urlString = filePath
        // The thumbnail is written next to the copy as "<path>_thumb". If the image is already 300
        // pixels or less on its shorter side, no thumbnail is written and the full-size path stays
        // as the thumbnail.
        file?.let { originalFile ->
            val thumb = File(filePath + "_thumb")
            downscaleImageTo(originalFile, thumb, 300)
            if (thumb.exists()) background.thumbnailURLString = thumb.path
        }
        return background
    }

    /**
     * Copies the content of the uri into the internal app folder.
     */
    private fun copyUriToInternal(uri: Uri): File {
        val fileName = resolveFileName(uri)
        // A name that already exists in filesDir is overwritten.
        val targetFile = File(activity.filesDir, fileName)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            inputStream = try {
                activity.contentResolver.openInputStream(uri)
            } catch (e: SecurityException) {
                getFilePathFromUri(uri)?.let { FileInputStream(it) }
            }

            inputStream?.let {
                outputStream = FileOutputStream(targetFile)
                val buf = ByteArray(1024)
                var len: Int

                while (inputStream!!.read(buf).also { len = it } != -1) {
                    outputStream!!.write(buf, 0, len)
                }
            } ?: run {
                throw FileNotFoundException("inputstream is null")
            }
        } catch (e: FileNotFoundException) {
            timber.log.Timber.e("fileFromUri failed %s", e.localizedMessage)
            e.printStackTrace()
            Toast.makeText(activity, StringResources.error_file_not_found, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (outputStream != null) {
                try {
                    outputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Runs after the finally block has closed both streams, so the whole copy is on disk
        // before it is decoded.
        maxImageSize?.let {
            downscaleImage(targetFile, it)
        }

        return targetFile
    }

    /**
     * Moves the file from its location to the internal app folder.
     */
    private fun copyFileToInternal(file: File): File? {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            // Keeps the source's name, overwriting any file of that name in filesDir.
            val newFile = File(activity.filesDir, file.name)
            fis = FileInputStream(file)
            fos = FileOutputStream(newFile)
            val buf = ByteArray(1024)

            while (true) {
                val len = fis.read(buf)
                if (len != -1) {
                    fos.write(buf, 0, len)
                } else {
                    // Streams are flushed and closed before the source is deleted, so the delete
                    // happens only after a complete copy. This makes the call a move.
                    fis.close()
                    fos.flush()
                    fos.close()
                    file.delete()
                    maxImageSize?.let {
                        downscaleImage(newFile, it)
                    }
                    return newFile
                }
            }
        } catch (e: FileNotFoundException) {
            timber.log.Timber.e("Move file to internal storage failed (fnfe1) %s", e.message)
        } catch (e: Exception) {
            timber.log.Timber.e("Move file to internal storage failed %s", e.message)
        } finally {
            // On success the streams are already closed; runCatching absorbs a second close, and
            // on failure it closes whatever was opened.
            runCatching { fis?.close() }
            runCatching { fos?.close() }
        }

        return null
    }

    private fun downscaleImage(file: File, maxSize: Int) {
        return downscaleImageTo(file, file, maxSize)
    }

    /**
     * Decodes twice: first only the bounds, then a subsampled bitmap, which is recompressed as
     * JPEG at quality 80 whatever the input's extension.
     */
    private fun downscaleImageTo(input: File, output: File, maxSize: Int) {
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true

        try {
            BitmapFactory.decodeFile(input.absolutePath, o)
        } catch (e: Exception) {
            return
        }

        val bitmapWidth = o.outWidth
        val bitmapHeight = o.outHeight
        // BitmapFactory reports -1 dimensions when the file is not a decodable image, so
        // non-images are left untouched.
        if (bitmapWidth < 0 || bitmapHeight < 0) return
        val factorX = (bitmapWidth / maxSize.toDouble())
        val factorY = (bitmapHeight / maxSize.toDouble())
        // Using the smaller factor keeps the shorter side at or above maxSize. For example,
        // 4000x3000 with maxSize 300 gives factors 13.3 and 10, so inSampleSize is 10. The decoder
        // rounds this down to a power of two, 8, giving about 500x375.
        val factor = min(factorX, factorY)
        if (factor <= 1) return

        o.inJustDecodeBounds = false
        o.inSampleSize = factor.toInt()
        val scaledImage = BitmapFactory.decodeFile(input.absolutePath, o)

        scaledImage?.let {
            // The output is replaced even when it is the input file itself; the bitmap is recycled
            // once compressed.
            FileOutputStream(output).use { output ->
                scaledImage.compress(Bitmap.CompressFormat.JPEG, 80, output)
                scaledImage.recycle()
            }
        }
    }
}
