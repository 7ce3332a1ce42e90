package com.q1.sdk.united.server.callback;

/** Stand-in for the Q1 SDK's review listener. */
public interface ReviewListener {
    void onInitSuccess();

    void OnComplete();
}
