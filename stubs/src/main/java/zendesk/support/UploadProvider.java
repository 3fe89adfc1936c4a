// Stand-in for the Zendesk Support SDK's UploadProvider (not served; nothing leaves the device). An
// "upload" reads the file into memory and answers, at once, with a token naming it.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadProvider {
    private final Map<String, byte[]> uploads = new HashMap<>();

    UploadProvider() {
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        byte[] content;
        try {
            content = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            callback.onError(new ErrorResponse("cannot read " + file + ": " + e.getMessage()));
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (uploads) {
            uploads.put(token, content);
        }
        callback.onSuccess(new UploadResponse(token));
    }
}
