package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's customer-service init callback, implemented by the game. */
public interface IQ1SDKCallback {
    void onInitialized();
}
