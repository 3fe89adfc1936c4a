/*
 * Holds a file attached to a task, with server fields mapped by Gson annotations and persistence
 * inherited from BaseMeisterModel. As an UploadableFile, it sends its local file as a multipart
 * request to the upload endpoint and reports the parsed result or the error through the two
 * callbacks. The allowed file size depends on whether LoginManager reports a Pro user, and sizes
 * are shown using base-1000 units. The related Task and Person are stored only as ids and are
 * looked up in the local database when requested.
 */
package com.quadaro.shared.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import app.network.ApiFactory;
import app.network.api.UploadEndpoint;
import app.util.LoginManager;
import app.util.UploadableFile;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Attachment extends BaseMeisterModel implements UploadableFile {
    /**
     * The limits are counted in binary megabytes, but humanReadableByteCount shows base-1000
     * units. So the 20 MB Basic limit (20,971,520 bytes) is displayed as "21.0 MB", and the Pro
     * limit (262,144,000 bytes) as "262.1 MB".
     */
    private static final long MB_In_BYTE = 1024 * 1024;
    /**
     * The file size limit for Basic users, 20 MB.
     */
    public static final long MAX_FILE_SIZE_BASIC = 20 * MB_In_BYTE;
    /**
     * The file size limit for Pro users, 250 MB.
     */
    public static final long MAX_FILE_SIZE_PRO = 250 * MB_In_BYTE;

    public enum State {
        NotAvailable(),
        Upload(),
        Download(),
        Completed()
    }

    public static Long getMaxFileSizeForUser() {
        if (LoginManager.isPro()) return MAX_FILE_SIZE_PRO;
        return MAX_FILE_SIZE_BASIC;
    }

    public static String getMaxFileSizeForUserHumanReadable() {
        return humanReadableByteCount(getMaxFileSizeForUser(), true);
    }

    /**
     * exp is the floored logarithm of bytes in the chosen unit, and the prefix letter at exp - 1
     * is taken from the unit string. For example, 1,500 bytes with si gives exp 1 and "1.5 kB",
     * while any value below the unit is returned as plain bytes, such as "999 B". String.format
     * uses the default locale, so the decimal separator can vary.
     */
    private static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }


    /**
     * Package-private; set from a Task through setTask and read by the upload call and the parent
     * lookup.
     */
    @Expose
    @SerializedName("task_id")
    Long taskID;
    @Expose
    @SerializedName("person_id")
    Long personID;


    /* variables */

    /**
     * The file size in bytes.
     */
    @Expose
    public Long size;

    /**
     * The name.
     */
    @Expose
    public String name;

    /**
     * The content_type.
     */
    @Expose
    @SerializedName("content_type")
    public String contentType;

    /**
     * The medium URL.
     */
    @Expose
    @SerializedName("medium_url")
    public String mediumURL;

    @Expose
    @SerializedName("url")
    public String urlString;

    public String localFilePath;

    @Expose
    public Integer source;

    @Expose
    @SerializedName("thumb_url")
    public String thumbURLString;

    @Expose
    @SerializedName("large_url")
    public String largeURL;

    /***************************** Overrides of BaseMeisterModel: ******************************************/

    @Override
    public boolean save() {
        // Saves through saveWithoutChangeEntry rather than the inherited save path.
        return saveWithoutChangeEntry(true);
    }

    @Override
    public List<BaseMeisterModel.Pair> getParentIdForChange() {
        // Without a task id there is no parent to report, so null is returned. Otherwise a single
        // Task pair is returned.
        if (taskID == null) {
            return null;
        }
        ArrayList<BaseMeisterModel.Pair> relations = new ArrayList<Pair>();
        relations.add(new Pair(Task.class, taskID));
        return relations;
    }

    /***************************** Overrides of Object: ******************************************/

    @Override
    public String toString() {
        return super.toString() + ", task_id=" + taskID + ", person_id=" + personID + ", name="
                + name + ", content_type=" + contentType + "}";
    }

    /***************************** Convenience methods: *********************************************/

    public Task getTask() {
        // A null id returns null without a query. Otherwise querySingle gives the stored Task, or
        // null if none matches.
        if (taskID == null) {
            return null;
        }
        return (Task) SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Task.class)
                .where(new SQLOperator[]{Task_Table.remoteId.eq(taskID)})
                .querySingle();
    }

    public Person getPerson() {
        // Unlike getTask, this method has no null check; personID is passed to the query as it is.
        return (Person) SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Person.class)
                .where(new SQLOperator[]{Person_Table.remoteId.eq(personID)})
                .querySingle();
    }

    public void setTask(Task task) {
        // Copies only the id, so the task must be non-null, and later changes to the Task object
        // are not followed.
        taskID = task.remoteId;
    }

    public void setPerson(Person person) {
        personID = person.remoteId;
    }

    /***************************** UploadableFile: *********************************************/

    @Override
    public long getRemoteId() {
        return remoteId;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Attachment.name();
    }

    @Override
    public boolean readyForUpload() {
        // taskID is unboxed here, so it must be set before this is called. A negative id counts as
        // not ready.
        return taskID > -1;
    }

    @Override
    public String getParameterName() {
        return "local";
    }

    public MultipartBody.Part getBody() throws IOException {
        return UploadableFile.DefaultImpls.getBody(this);
    }

    @Override
    public void enqueueCall(Context context, final Function1<? super BaseMeisterModel, Unit> success, final Function1<? super Throwable, Unit> failed) throws IOException {
        // Falls back to "Attachment.jpg" when there is no name. From the next line on, the local
        // variable name hides the field and refers to the request body.
        String filename = name == null ? "Attachment.jpg" : name;
        RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), filename);

        Call<Attachment> call = ApiFactory.getService(context, UploadEndpoint.class)
                .uploadAttachment(taskID, name, getBody());
        // The call runs asynchronously. A 2xx response passes the parsed body to success, a
        // non-2xx response is wrapped in an HttpException for failed, and a transport error goes
        // to failed unchanged.
        call.enqueue(new Callback<Attachment>() {
            @Override
            public void onResponse(Call<Attachment> call, Response<Attachment> response) {
                if (response.isSuccessful()) {
                    success.invoke(response.body());
                } else {
                    failed.invoke(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<Attachment> call, Throwable t) {
                failed.invoke(t);
            }
        });
    }

    @Override
    public String getFileUrlString() {
        return localFilePath;
    }

    /***************************** Attachment: *********************************************/

    public String getHumanReadableSize() {
        // An unknown size gives an empty string rather than "0 B".
        if (size == null) {
            return "";
        }

        return humanReadableByteCount(size, true);
    }

    public String getFileExtension() {
        if (name == null) {
            return null;
        }
        // Because i must be greater than 0, a name such as ".env" or one with no dot yields null.
        // "a.tar.gz" yields "gz", and "file." yields an empty string.
        int i = name.lastIndexOf('.');

        String ext = null;

        if (i > 0) {
            ext = name.substring(i + 1);
        }
        return ext;
    }

    public boolean hasThumbnail() {
        // Only the thumbnail URL is checked; mediumURL and largeURL play no part.
        return thumbURLString != null;
    }
}
