package com.q1.sdk.login.server.data;

import com.q1.sdk.common.user.UserInfo;

/** Stand-in for the Q1 SDK's sign-in or binding result. */
public class LoginResult {
    private final UserInfo userInfo;
    private final boolean binding;

    public LoginResult(UserInfo userInfo, boolean binding) {
        this.userInfo = userInfo;
        this.binding = binding;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getSession() {
        return userInfo.getSession();
    }

    public boolean isBinding() {
        return binding;
    }

    @Override
    public String toString() {
        return "LoginResult{" + userInfo.getUserId() + ", binding=" + binding + "}";
    }
}
