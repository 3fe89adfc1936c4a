package app.util

import android.content.Context
import android.webkit.MimeTypeMap

import com.quadaro.shared.model.BaseMeisterModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLEncoder

import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

/**
 * Used to identify files that can be uploaded to the backend.
 *
 */
interface UploadableFile {
    /**
     * Remote ID of this object
     */
    val remoteId: Long

    /**
     * Parameter that is used to identify this file
     */
    val parameterName: String

    /**
     * Check if the file is ready to be uploaded.
     *
     * @return A boolean indicating whether we have all the information needed to upload the file.
     */
    fun readyForUpload(): Boolean

    /**
     * The local file path used to create the request with MultiPart support
     */
    val fileUrlString: String

    /**
     * Implementations may throw IOException while building the upload.
     */
    @Throws(IOException::class)
    fun enqueueCall(context: Context, onSuccess: (BaseMeisterModel) -> Unit, onError: (Throwable) -> Unit)

    /**
     * The file as a multipart part for the upload
     */
    @Throws(IOException::class)
    fun getBody(): MultipartBody.Part? = FilePartFactory.createMultipartPart(this)

    object FilePartFactory {
        /**
         * This is the Factory for Multipart creation used for upload
         */
        @JvmStatic
        fun createMultipartPart(uploadableFile: UploadableFile): MultipartBody.Part? {
            // Null is returned only if building the File throws NullPointerException. A path to a
            // missing file instead throws from FileInputStream.
            val file: File? = try {
                File(uploadableFile.fileUrlString)
            } catch (e: NullPointerException) { null }

            if (file != null) {
                val filename = file.name
                //Build up the multipart form data request/body
                val inputStream = FileInputStream(file)
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(filename)
                val bytes = inputStream.use { stream ->
                    val buffer = ByteArray(stream.available())
                    // Read until the end of the stream
                    while (stream.read(buffer) > 0) {
                    }
                    buffer
                }

                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                // An unknown extension yields no MIME type, so the part is sent without a media
                // type.
                val mediaType = if (mimeType != null) mimeType.toMediaTypeOrNull() else null

                // The body covers the whole buffer, from 0 to bytes.size.
                val requestFile = bytes.toRequestBody(mediaType, 0, bytes.size)

                // The filename is URL-encoded as UTF-8, e.g. "my file.png" becomes "my+file.png".
                return MultipartBody.Part.createFormData(uploadableFile.parameterName, URLEncoder.encode(filename, "UTF-8"), requestFile)
            }

            return null
        }
    }
}
