package com.q1.sdk.common.user;

import com.q1.sdk.SDKLoginApi;

/** Stand-in for the Q1 SDK's account: its user id, platform and session. */
public class UserInfo {
    private final String userId;
    private final String platform;
    private final String session;

    public UserInfo(String userId, String platform, String session) {
        this.userId = userId;
        this.platform = platform;
        this.session = session;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSession() {
        return session;
    }

    public String getExtra() {
        return "";
    }

    /** A guest account. */
    public boolean isTrial() {
        return SDKLoginApi.GUEST.equals(platform);
    }
}
