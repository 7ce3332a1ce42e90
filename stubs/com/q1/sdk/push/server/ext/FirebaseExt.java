package com.q1.sdk.push.server.ext;

import com.q1.sdk.push.server.data.RemoteMessage;

/** Stand-in for the Q1 SDK's Firebase push: only its listener type (no Firebase here). */
public class FirebaseExt {
    public interface FirebaseListener {
        void onMessageReceived(RemoteMessage remoteMessage);

        void onComplete(String token);

        void onDeletedMessages();
    }
}
