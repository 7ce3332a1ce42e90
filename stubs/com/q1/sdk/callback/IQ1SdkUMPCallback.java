package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's consent callback, implemented by the game. */
public interface IQ1SdkUMPCallback {
    void onAgreePolicy(int status);

    void initializeMobileAdsSdk();

    void sendDmaData(String json);
}
