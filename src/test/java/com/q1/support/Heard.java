package com.q1.support;

import com.q1.sdk.callback.IQ1BindingCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.pay.server.data.PayResult;

import java.util.ArrayList;

/** The game's side of the sign-in, binding and pay callbacks: writes down what it hears. */
class Heard extends ArrayList<String> implements IQ1SdkLoginCallback, IQ1BindingCallback, IQ1SdkPayCallback {
    private final String name;

    Heard(String name) {
        this.name = name;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        add(name + " login " + userInfo.getPlatform());
    }

    @Override
    public void onLoginFailed(int code, String tipMessage) {
        add(name + " login failed " + code + " " + tipMessage);
    }

    @Override
    public void onSwitchAccount() {
        add(name + " switch");
    }

    @Override
    public void onBindingSuccess(UserInfo userInfo) {
        add(name + " bound " + userInfo.getPlatform());
    }

    @Override
    public void onBindingFailed(int code, String tipMessage) {
        add(name + " binding failed " + code);
    }

    @Override
    public void onPaySuccess(PayResult result) {
        add(name + " paid " + result.getOrderNo() + " " + result.getProductId());
    }

    @Override
    public void onPayFailed(int code, String tipMessage) {
        add(name + " pay failed " + code + " " + tipMessage);
    }
}
