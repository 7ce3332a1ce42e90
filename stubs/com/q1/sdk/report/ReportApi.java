package com.q1.sdk.report;

import com.q1.sdk.SDKApi;
import com.q1.sdk.report.data.EventParams;

/** Stand-in for the Q1 SDK's reports (no report server here): each call is recorded in order. */
public class ReportApi {
    public static void track(String eventName, String jsonParams) {
        SDKApi.record("track", eventName, jsonParams);
    }

    public static void registerSuperProperties(String properties) {
        SDKApi.record("registerSuperProperties", properties);
    }

    public static void trackRoleLogin(EventParams params) {
        SDKApi.record("trackRoleLogin", params);
    }

    public static void trackLevelUp(EventParams params) {
        SDKApi.record("trackLevelUp", params);
    }

    public static void trackCreateRole(EventParams params) {
        SDKApi.record("trackCreateRole", params);
    }

    public static void trackStartEvent(EventParams params) {
        SDKApi.record("trackStartEvent", params);
    }

    public static void trackUserEvent(EventParams params) {
        SDKApi.record("trackUserEvent", params);
    }

    public static void login(String extra, int serverId, double amount, String currencyType, int level,
                             int memberLevel, int rank) {
        SDKApi.record("login", extra, serverId, amount, currencyType, level, memberLevel, rank);
    }

    public static void createRole(String group, int channelId, String roleName, double amount,
                                  String currencyType, int level, int memberLevel, int rank, int vipLevel,
                                  String extra) {
        SDKApi.record("createRole", group, channelId, roleName, amount, currencyType, level, memberLevel,
                rank, vipLevel, extra);
    }

    public static void updateTotalRevenue(int amount) {
        SDKApi.record("updateTotalRevenue", amount);
    }

    public static void updateName(String name) {
        SDKApi.record("updateName", name);
    }

    public static void levelUp(int level) {
        SDKApi.record("levelUp", level);
    }

    public static void vipLevelUp(int vipLevel) {
        SDKApi.record("vipLevelUp", vipLevel);
    }

    public static void profileAppend(String key, Object value) {
        SDKApi.record("profileAppend", key, value);
    }

    public static void profileIncrement(String key, Object value) {
        SDKApi.record("profileIncrement", key, value);
    }

    public static void profileSet(String key, Object value) {
        SDKApi.record("profileSet", key, value);
    }

    public static void profileSet(String properties) {
        SDKApi.record("profileSet", properties);
    }

    public static void profileSetOnce(String key, Object value) {
        SDKApi.record("profileSetOnce", key, value);
    }

    public static void profileSetOnce(String properties) {
        SDKApi.record("profileSetOnce", properties);
    }
}
