package com.q1.sdk.open;

import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.common.constants.PlatformConstants;

/** Stand-in for the Q1 SDK's open sign-in calls: hands on to the sign-in stand-in. */
public class SDKOpenLoginApi {
    public static void autoLogin() {
        SDKLoginApi.getInstance().autoLogin();
    }

    public static void bindingThird(PlatformConstants platform) {
        SDKLoginApi.getInstance().bindingThird(platform);
    }

    public static void unBinding(PlatformConstants platform) {
        SDKLoginApi.getInstance().unBinding(platform);
    }

    public static void switchAccount() {
        SDKApi.record("switchAccount");
        SDKLoginApi.getInstance().logoutAll();
    }

    public static void logoutAccountAction() {
        SDKApi.record("logoutAccountAction");
        SDKLoginApi.getInstance().logoutAll();
    }
}
