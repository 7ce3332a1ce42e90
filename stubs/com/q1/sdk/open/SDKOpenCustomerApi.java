package com.q1.sdk.open;

import com.q1.sdk.SDKApi;

/** Stand-in for the Q1 SDK's open customer service: records the RPA page shown. */
public class SDKOpenCustomerApi {
    public static void showRPA(String code, String welcomeTip) {
        SDKApi.record("showRPA", code, welcomeTip);
    }
}
