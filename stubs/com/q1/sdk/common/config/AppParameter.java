package com.q1.sdk.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for the Q1 SDK's app parameters: the environment and the install's uuid. */
public class AppParameter {
    private static int environment;

    public static void setEnvironment(int value) {
        environment = value;
    }

    public static int getEnvironment() {
        return environment;
    }

    /** Made once per install and kept in preferences; read before the SDK is initialised. */
    public static String uuid() {
        SharedPreferences preferences = application().getSharedPreferences("q1_sdk", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
