package com.q1.sdk.open;

import android.content.Context;

import com.q1.sdk.SDKApi;

/** Stand-in for the Q1 SDK's cache: the strings it keeps in its preferences file. */
public class SDKOpenCacheApi {
    public static final String PREFERENCES = "q1_sdk_cache";

    public static String getSPStr(String key) {
        return SDKApi.getInstance().application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
