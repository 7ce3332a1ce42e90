package com.q1.sdk.callback;

import com.q1.sdk.pay.server.data.PayResult;

/** Stand-in for the Q1 SDK's pay callback, implemented by the game. */
public interface IQ1SdkPayCallback {
    void onPaySuccess(PayResult result);

    void onPayFailed(int code, String tipMessage);
}
