package com.q1.sdk.common.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the Q1 SDK's configuration: read from the app's manifest meta-data and device. */
public class Configuration {
    private final Bundle metaData;
    private final String imeiMd5;

    public Configuration(Context context) {
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            imeiMd5 = String.format("%032x", new BigInteger(1, digest));
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAppId() {
        return String.valueOf(metaData.get("Q1_AppId"));
    }

    public String getAppKey() {
        return String.valueOf(metaData.get("Q1_AppKey"));
    }

    public int getPid() {
        return metaData.getInt("Q1_Pid");
    }

    public String getRadid() {
        return String.valueOf(metaData.get("Q1_Radid"));
    }

    public String getRsid() {
        return String.valueOf(metaData.get("Q1_Rsid"));
    }

    public String getUuid() {
        return AppParameter.uuid();
    }

    public String getImeiMd5() {
        return imeiMd5;
    }
}
