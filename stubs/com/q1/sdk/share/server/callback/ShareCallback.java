package com.q1.sdk.share.server.callback;

/** Stand-in for the Q1 SDK's share callback. */
public interface ShareCallback {
    void onSuccess();

    void onFailed(String message);

    void onCancel();
}
