/*
 * Downloads attachment files into a cache folder and then hands each file to another app, to the
 * package installer, or to an in-app web view. download first checks for an existing local file,
 * then for a download already in flight. Otherwise it enqueues a Retrofit call whose callback
 * writes the body to disk and calls handleDownloadedFile. The attachments list holds in-flight
 * items matched by internal-or-remote id, and both callback outcomes clear them. Registered
 * listeners hear of every success or failure, including when the file was already on disk.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.features.web.WebActivity;
import com.quadaro.shared.model.Attachment;

import app.core.util.ErrorReporter;
import app.network.ApiFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttachmentManager {

    private Context context;
    /**
     * In-flight downloads: an item is added before its call is enqueued and removed when its
     * callback finishes.
     */
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * Kept free of duplicates because addListener and removeListener check membership first.
     */
    private List<AttachmentListener> listeners = new ArrayList<>();

    public AttachmentManager() {
        this.context = Meistertask.getAppContext();
    }

    private void openInWebView(Attachment attachment) {
        WebActivity.start(context, attachment.urlString, attachment.name, true);
    }

    /**
     * Only the last path segment of the name is kept, so remote id 42 with name docs/report.pdf
     * gives 42-report.pdf; a null name gives 42-null through String.format.
     */
    private String buildFileName(Attachment attachment) {
        String name = attachment.name != null ? new File(attachment.name).getName() : null;
        return String.format("%s-%s", attachment.remoteId, name);
    }

    public void removeListener(AttachmentListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The path depends only on remote id and name, so it is the same before and after a download
     * and is exactly what isDownloaded tests.
     */
    public File getLocalFile(Attachment attachment) {
        return new File(getAttachmentsDir(), buildFileName(attachment));
    }

    /**
     * Compares ids, not object identity, so a different Attachment instance for the same item
     * still counts as downloading.
     */
    public boolean isDownloading(Attachment attachment) {
        for (int i = 0, size = attachments.size(); i < size; i++) {
            if (attachments.get(i).getInternalOrRemoteId() == attachment.getInternalOrRemoteId()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDownloaded(Attachment attachment) {
        return getLocalFile(attachment).exists();
    }

    /**
     * Compares the text after the last dot; with no dot, lastIndexOf gives -1 and the whole path
     * is compared instead.
     */
    private static boolean isApk(final File file) {
        return file.getPath().substring(file.getPath().lastIndexOf(".") + 1).equals("apk");
    }

    /**
     * Returns false only when the file already existed and was handled at once; true means a
     * download was started or is already running, and the outcome arrives through listeners.
     */
    public boolean download(Attachment attachment) {
        // An existing file skips the network and goes straight to the notify-and-open path.
        if (isDownloaded(attachment)) {
            timber.log.Timber.d("file downloaded");
            File file = getLocalFile(attachment);

            handleDownloadedFile(attachment, file);
            return false;
        }

        // Stops a second call for the same id while the first is still pending.
        if (isDownloading(attachment)) {
            return true;
        }

        timber.log.Timber.d("start downloaded");
        // Added before the enqueue, so a quick second download call already sees the item as in
        // flight.
        attachments.add(attachment);
        DownloadService downloadService = ApiFactory.getService(context, DownloadService.class);

        Call<ResponseBody> call = downloadService.fetchFile(attachment.urlString);
        call.enqueue(new DownloadCallback(attachment));

        return true;
    }

    public void addListener(AttachmentListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private File getAttachmentsDir() {
        // A missing folder is created on every lookup, so callers never have to create it
        // themselves.
        File dir = new File(context.getExternalCacheDir(), "/attachments");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdir();
        }
        return dir;
    }

    /**
     * Streams the body in 4096-byte chunks to the same file that getLocalFile names and returns
     * that file; a null body or any I/O error gives null.
     */
    private File saveResponse(ResponseBody response, Attachment attachment) {
        if (response == null) {
            return null;
        }

        try {
            File file = new File(getAttachmentsDir(), buildFileName(attachment));

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // OkHttp gives -1 when the length is unknown; the value is only logged and is not
                // used to check completeness.
                long fileSize = response.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = response.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                }

                timber.log.Timber.d("file download: " + fileSizeDownloaded + " of " + fileSize);

                outputStream.flush();

                return file;
            } catch (IOException e) {
                timber.log.Timber.e(e.getLocalizedMessage());
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Builds a content URI through a FileProvider whose authority is the package name plus a fixed
     * suffix; any failure is reported and gives null, which callers treat as a file that cannot be
     * opened.
     */
    private static Uri getUriForFile(Context context, File file) {
        Uri uri = null;
        try {
            String applicationId = context.getApplicationContext().getPackageName();
            uri = FileProvider.getUriForFile(
                context,
                applicationId + ".easyphotopicker.fileprovider",
                file);
            timber.log.Timber.d("uri %s", uri.toString());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return uri;
    }

    /**
     * Listeners are told first. The file is then shared if some app accepts its type, installed if
     * it is an APK, and otherwise the attachment URL opens in the web view.
     */
    private void handleDownloadedFile(Attachment attachment, File file) {
        notifyListeners(attachment.getInternalOrRemoteId(), file);

        if (canOpenFile(context, attachment, file)) {
            shareFile(context, file, attachment.contentType);
        } else {
            if (isApk(file)) {
                installApk(file);
            } else {
                openInWebView(attachment);
            }
        }
    }

    // We handled APK's separately
    private void installApk(final File file) {
        // From Android N a plain file URI cannot be handed to another app, so a content URI with a
        // read grant is used; older versions take a file URI with the package archive type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.quadaro.meistertask.native.huawei.easyphotopicker.fileprovider";
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * APKs always give false, so they reach installApk. The first query matches by type alone; if
     * nothing matches, it queries again with the file's content URI set as data alongside the
     * type.
     */
    public static boolean canOpenFile(Context context, Attachment attachment, File file) {
        if (isApk(file)) return false;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(attachment.contentType);
        List<ResolveInfo> list;

        if (packageManager == null) {
            timber.log.Timber.d("PackageManager is null, intent %s", intent);
            return false;
        } else {
            list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }

        if (list == null || list.size() == 0) {
            Uri uri = getUriForFile(context, file);
            if (uri == null) {
                return false;
            }

            intent.setDataAndType(uri, attachment.contentType);

            list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }
        return list != null && list.size() > 0;
    }

    /**
     * Wraps the view intent in a chooser. The read grant on the inner intent lets the chosen app
     * open the content URI, and NEW_TASK is needed because the start comes from the application
     * context.
     */
    public static void shareFile(Context context, File file, String contentType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri uri = getUriForFile(context, file);
        if (uri == null) {
            return;
        }

        intent.setDataAndType(uri, contentType);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Share via");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(chooser);
    }

    private void notifyListeners(long attachmentId, File file) {
        // A null file means failure, so the same helper serves both outcomes.
        boolean isDownloaded = file != null;
        for (int i = 0, size = listeners.size(); i < size; i++) {
            if (isDownloaded) {
                listeners.get(i).onDownloaded(attachmentId, file);
            } else {
                listeners.get(i).onFailed(attachmentId);
            }
        }
    }

    public class DownloadCallback implements Callback<ResponseBody> {

        Attachment attachment;

        DownloadCallback(Attachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Failure is reported before the item leaves the in-flight list.
            notifyListeners(attachment.getInternalOrRemoteId(), null);
            attachments.remove(attachment);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            boolean isSuccess = response.isSuccessful();
            timber.log.Timber.d("DownloadCallback onResponse successfull = %s", isSuccess);

            // A non-success response and a failed save both end with a null file and a failure
            // notice.
            File file = isSuccess ? saveResponse(response.body(), attachment) : null;

            timber.log.Timber.d("file %s", file != null ? file.length() : null);

            if (file != null) {
                handleDownloadedFile(attachment, file);
            } else {
                notifyListeners(attachment.getInternalOrRemoteId(), file);
            }

            // Removed in every outcome, so a later download call can try again.
            attachments.remove(attachment);
        }
    }

    private interface DownloadService {
        @retrofit2.http.GET
        Call<ResponseBody> fetchFile(@retrofit2.http.Url String url);
    }

    /**
     * Both callbacks get the attachment's internal-or-remote id; only success also gets the saved
     * file.
     */
    public interface AttachmentListener {
        void onDownloaded(long attachmentId, File file);
        void onFailed(long attachmentId);
    }
}
