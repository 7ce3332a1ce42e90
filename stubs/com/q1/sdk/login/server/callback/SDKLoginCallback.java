package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.LoginFunSDK;

/** Stand-in for the Q1 SDK's login callback. */
public interface SDKLoginCallback extends LoginFunSDK.LoginCallback {
}
