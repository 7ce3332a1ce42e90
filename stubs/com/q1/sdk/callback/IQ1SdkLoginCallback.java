package com.q1.sdk.callback;

import com.q1.sdk.common.user.UserInfo;

/** Stand-in for the Q1 SDK's login callback, implemented by the game. */
public interface IQ1SdkLoginCallback {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String tipMessage);

    void onSwitchAccount();
}
