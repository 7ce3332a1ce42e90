/*
 * Keeps the application in a static field so static code can read manifest meta-data.
 * setApplication must run before getInt, which reads through the stored application.
 */
package com.q1.ext;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ExtUtils {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    /**
     * The int under key in the application's manifest meta-data, else defaultValue.
     */
    public static int getInt(String key, int defaultValue) {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getInt also falls back to defaultValue when the key is absent.
            return metaData == null ? defaultValue : metaData.getInt(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
