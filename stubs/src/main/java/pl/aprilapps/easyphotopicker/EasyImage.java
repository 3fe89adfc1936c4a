// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served): takes a photo with the camera app
// (ACTION_IMAGE_CAPTURE into a cache file shared through the FileProvider
// "<package>.easyphotopicker.fileprovider", which needs a manifest entry) or picks an image
// (ACTION_GET_CONTENT, copied into a cache file), and hands the file to the callback.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    private static final int REQUEST_CAMERA = 34961;
    private static final int REQUEST_GALLERY = 34962;

    private static final String PREFERENCES = "EasyImage";
    /** The path of the file the camera app is writing, kept between openCameraForImage and its result. */
    private static final String KEY_CAMERA_FILE = "cameraFile";

    private final Context context;

    private EasyImage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public EasyImage build() {
            return new EasyImage(context);
        }
    }

    public void openCameraForImage(Activity activity) {
        Intent intent = cameraIntent();
        if (intent != null) {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public void openCameraForImage(Fragment fragment) {
        Intent intent = cameraIntent();
        if (intent != null) {
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public void openGallery(Fragment fragment) {
        fragment.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    /** Handles the results of this picker's requests; other request codes are left alone. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
            DefaultCallback callback) {
        if (requestCode == REQUEST_CAMERA) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String path = preferences.getString(KEY_CAMERA_FILE, null);
            preferences.edit().remove(KEY_CAMERA_FILE).apply();
            File file = path == null ? null : new File(path);
            if (resultCode != Activity.RESULT_OK || file == null || file.length() == 0) {
                if (file != null) {
                    file.delete();
                }
                callback.onCanceled(MediaSource.CAMERA_IMAGE);
                return;
            }
            callback.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, MediaSource.CAMERA_IMAGE);
        } else if (requestCode == REQUEST_GALLERY) {
            Uri uri = data == null ? null : data.getData();
            if (resultCode != Activity.RESULT_OK || uri == null) {
                callback.onCanceled(MediaSource.GALLERY);
                return;
            }
            File file;
            try {
                file = copyToCache(activity.getContentResolver(), uri);
            } catch (IOException e) {
                callback.onImagePickerError(e, MediaSource.GALLERY);
                return;
            }
            callback.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, MediaSource.GALLERY);
        }
    }

    /** A capture intent writing into a new cache file; null when the file cannot be made. */
    private Intent cameraIntent() {
        File cameraFile;
        try {
            cameraFile = newCacheFile(".jpg");
        } catch (IOException e) {
            return null;
        }
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_CAMERA_FILE, cameraFile.getPath()).apply();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider",
                cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    private File copyToCache(ContentResolver resolver, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = newCacheFile(extension == null ? ".jpg" : "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private File newCacheFile(String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("image_", extension, dir);
    }
}
