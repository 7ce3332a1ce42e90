package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's review callback, implemented by the game. */
public interface IQ1ReviewListenerCallback {
    void InitSuccess();

    void Complete();
}
