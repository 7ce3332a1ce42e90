package com.q1.sdk.business.open;

import com.q1.sdk.SDKApi;

/** Stand-in for the Q1 SDK's open API: records the rating request. */
public class SDKOpenApi {
    public static void requestRateView() {
        SDKApi.record("requestRateView");
    }
}
