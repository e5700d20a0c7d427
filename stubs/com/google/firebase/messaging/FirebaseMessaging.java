// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: there is no push server, so the token
// calls fail.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return false;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("no push server"));
    }

    public Task<Void> deleteToken() {
        return Tasks.forException(new IOException("no push server"));
    }
}
