package com.q1.sdk.open;

import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.Map;

/** Stand-in for the Q1 SDK's united calls: reports, account, review. */
public class SDKOpenUnitedApi {
    public static void sdkReport(String eventName, Map<String, Object> data) {
        SDKApi.record("sdkReport", eventName, data);
    }

    public static void accountDelete() {
        SDKApi.record("accountDelete");
        SDKLoginApi.getInstance().deleteAccount();
    }

    public static void enterGameMain() {
        SDKApi.record("enterGameMain");
    }

    public static void openAccountManage() {
        SDKApi.record("openAccountManage");
    }

    public static void setReviewListener(ReviewListener listener) {
        SDKApi.getInstance().reviewListener = listener;
    }

    public static void reviewInit() {
        ReviewListener listener = SDKApi.getInstance().reviewListener;
        if (listener != null) {
            SDKApi.answer(listener::onInitSuccess);
        }
    }

    public static void reviewStart() {
        ReviewListener listener = SDKApi.getInstance().reviewListener;
        if (listener != null) {
            SDKApi.answer(listener::OnComplete);
        }
    }
}
