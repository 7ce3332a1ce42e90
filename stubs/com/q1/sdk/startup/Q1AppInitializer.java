package com.q1.sdk.startup;

import android.content.Context;

import com.q1.sdk.SDKApi;

/** Stand-in for the Q1 SDK's start-up initializer: records that it ran. */
public class Q1AppInitializer {
    private final Context context;

    private Q1AppInitializer(Context context) {
        this.context = context;
    }

    public static Q1AppInitializer getInstance(Context context) {
        return new Q1AppInitializer(context);
    }

    public void discoverAndInitialize() {
        SDKApi.record("discoverAndInitialize", context.getClass().getSimpleName());
    }
}
