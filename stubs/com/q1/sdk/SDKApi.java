package com.q1.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Q1 SDK's entry point (the SDK is not here). It keeps what the project hands
 * in, records each call in order for a test to read, and answers later on the main thread. The
 * customer service of appInit's CUSTOMER config comes up CUSTOMER_START_MILLIS after appInit, as
 * the real one does once its network start-up is done.
 */
public class SDKApi {
    /** How long the customer service takes to come up after appInit. */
    public static final long CUSTOMER_START_MILLIS = 3000;
    private static SDKApi instance = new SDKApi();

    /** Every call the SDK got, in order, as "name[values as JSON]". */
    public final List<String> calls = new ArrayList<>();
    /** The game's callbacks that CallbackMgr keeps, one per kind. */
    public final Map<String, Object> callbacks = new HashMap<>();
    final SDKLoginApi login = new SDKLoginApi();
    final SDKPayApi pay = new SDKPayApi();
    final SDKCustomerApi customer = new SDKCustomerApi();
    final SDKShareApi share = new SDKShareApi();
    public Application application;
    public Activity activity;
    public CommonConfig config;
    public SDKLoginCallback loginCallback;
    public SDKPayCallback payCallback;
    public ShareCallback shareCallback;
    public ReviewListener reviewListener;
    public FirebaseExt.FirebaseListener pushListener;

    public static SDKApi getInstance() {
        return instance;
    }

    /** For tests: forgets all that the SDK was given, as a new process would. */
    public static void reset() {
        instance = new SDKApi();
    }

    public static void record(String name, Object... values) {
        instance.calls.add(name + GsonUtils.toJson(values));
    }

    /** Answers as the SDK does: later, on the main thread, never inside the call. */
    public static void answer(Runnable runnable) {
        answer(runnable, 0);
    }

    /** Answers on the main thread delayMillis from now, as a start-up over the network does. */
    static void answer(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public void appInit(CommonConfig commonConfig, Application app) {
        config = commonConfig;
        application = app;
        record("appInit", commonConfig.getChannelType());
        FunctionConfig customer = commonConfig.getFunctionConfig(FunctionConstants.CUSTOMER);
        if (customer != null) {
            AihelpCallback aihelp = customer.getFunData();
            answer(() -> aihelp.onAIHelpInitialized(true, ""), CUSTOMER_START_MILLIS);
        }
    }

    public void onCreate(Activity current, Bundle savedInstanceState) {
        activity = current;
        record("onCreate", current.getClass().getSimpleName());
    }

    public void setLoginCallback(SDKLoginCallback callback) {
        loginCallback = callback;
    }

    public void setPayCallback(SDKPayCallback callback) {
        payCallback = callback;
    }

    public void setPushListener(FirebaseExt.FirebaseListener listener) {
        pushListener = listener;
    }

    public void onStart() {
        record("onStart");
    }

    public void onResume() {
        record("onResume");
    }

    public void onPause() {
        record("onPause");
    }

    public void onStop() {
        record("onStop");
    }

    public void onRestart() {
        record("onRestart");
    }

    public void onDestroy() {
        record("onDestroy");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        record("onWindowFocusChanged", hasFocus);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        record("onNewIntent", intent.getDataString());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public boolean hasPermission(String permission) {
        return application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String actionName, String[] permissions,
                                   PermissionManagerImp.PermissionCallback callback) {
        record("requestPermissions", actionName, permissions);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (hasPermission(permission) ? granted : denied).add(permission);
        }
        answer(() -> {
            callback.onPermissionsGranted(granted);
            callback.onPermissionsDenied(denied);
        });
    }

    public void openUrl(String url, boolean loading, boolean hideClose) {
        record("openUrl", url, loading, hideClose);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openH5Url(String url) {
        record("openH5Url", url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    public Configuration getConfiguration() {
        return new Configuration(application);
    }

    public void thirdAdReport(ThirdAdReport report) {
        record("thirdAdReport", report);
    }

    public void thirdGameReport(ThirdGameReport report) {
        record("thirdGameReport", report);
    }
}
