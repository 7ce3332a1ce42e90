package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;

/** Stand-in for the Q1 SDK's pay callback. */
public interface SDKPayCallback {
    void onSuccess(PayResult result);

    void onError(PayError error);
}
