// Stand-in for Firebase Instance ID (not served; no Firebase backend here). The push token is generated
// locally (a random id kept for the process) and is dropped by deleteInstanceId().
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A completed task holding the current token, generating one when there is none. */
    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        final String current = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return current;
            }
        });
    }

    /** Forgets the token; the next getInstanceId() generates a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
