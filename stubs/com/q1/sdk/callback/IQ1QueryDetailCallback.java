package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's product query callback, implemented by the game. */
public interface IQ1QueryDetailCallback {
    void success(String json);

    void failure(int errorCode);
}
