package com.q1.sdk.open;

import com.q1.sdk.SDKApi;
import com.q1.sdk.share.server.callback.ShareCallback;

/** Stand-in for the Q1 SDK's open share calls: keeps the share callback. */
public class SDKOpenShareApi {
    public static void setShareCallback(ShareCallback callback) {
        SDKApi.getInstance().shareCallback = callback;
    }
}
