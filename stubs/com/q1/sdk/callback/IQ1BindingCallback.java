package com.q1.sdk.callback;

import com.q1.sdk.common.user.UserInfo;

/** Stand-in for the Q1 SDK's binding callback, implemented by the game. */
public interface IQ1BindingCallback {
    void onBindingSuccess(UserInfo userInfo);

    void onBindingFailed(int code, String tipMessage);
}
