// Stand-in for Firebase Cloud Messaging's RemoteMessage: nothing makes one, as there is no push
// server.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    public String getFrom() {
        return null;
    }

    public Map<String, String> getData() {
        return Collections.emptyMap();
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {
        public String getBody() {
            return null;
        }
    }
}
