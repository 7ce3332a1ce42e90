package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's products callback, implemented by the game. */
public interface IQ1SdkProductsInfoCallback {
    void onProductsInfo(String json);
}
