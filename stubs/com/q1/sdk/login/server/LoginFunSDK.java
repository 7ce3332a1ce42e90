package com.q1.sdk.login.server;

import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;

/** Stand-in for the Q1 SDK's login function: only its callback type. */
public class LoginFunSDK {
    public interface LoginCallback {
        void onSuccess(LoginResult result);

        void onError(LoginError error);

        void onLogout();
    }
}
