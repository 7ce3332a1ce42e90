package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.error.LoginError;

/** Stand-in for the Q1 SDK's session callback. */
public interface SessionCallback {
    void success(String session);

    void failure(LoginError error);
}
