package com.q1.sdk.open;

import com.q1.sdk.SDKApi;

import java.util.Map;

/** Stand-in for the Q1 SDK's open reports: each call is recorded in order. */
public class SDKOpenReportApi {
    public static void trackFeedBack(Map<String, Object> data) {
        SDKApi.record("trackFeedBack", data);
    }

    public static void updateName(String roleName) {
        SDKApi.record("open.updateName", roleName);
    }
}
