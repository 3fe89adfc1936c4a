// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): a push message's data payload.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
    }

    /** The key/value pairs of the message's data payload. */
    public Map<String, String> getData() {
        return data;
    }
}
