package com.q1.sdk.push.server.data;

import java.util.Map;

/** Stand-in for the Q1 SDK's push message: its data. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
