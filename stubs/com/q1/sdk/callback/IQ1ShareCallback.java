package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's share callback, implemented by the game. */
public interface IQ1ShareCallback {
    void onSuccess();

    void onFailed(String message);

    void onCancel();
}
