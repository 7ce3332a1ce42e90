/*
 * Records each SDK callback it implements as a line in itself, prefixed with the name it was built
 * with, so a case can compare the whole sequence with one list. One object serves as login,
 * binding, pay, consent, share and review callback at once. The same recorder can be passed to
 * several wrapper calls, and the answers are then read back in order from a single log.
 */
package com.q1.support;

import com.q1.sdk.callback.IQ1BindingCallback;
import com.q1.sdk.callback.IQ1ReviewListenerCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.IQ1SdkUMPCallback;
import com.q1.sdk.callback.IQ1ShareCallback;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.pay.server.data.PayResult;

import java.util.ArrayList;

/** The game's side of the SDK's callbacks: writes down what it hears. */
class Heard extends ArrayList<String> implements IQ1SdkLoginCallback, IQ1BindingCallback, IQ1SdkPayCallback,
        IQ1SdkUMPCallback, IQ1ShareCallback, IQ1ReviewListenerCallback {
    /**
     * The prefix tells several recorders in one case apart, such as game and later.
     */
    private final String name;

    Heard(String name) {
        this.name = name;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // Only the user's platform is kept, so login lines compare by platform name rather than by
        // account.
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
        // A binding failure keeps only the code, while login, pay and share failures also keep
        // their message.
        add(name + " binding failed " + code);
    }

    @Override
    public void onPaySuccess(PayResult result) {
        // A payment line holds the order number and the product id taken from the result.
        add(name + " paid " + result.getOrderNo() + " " + result.getProductId());
    }

    @Override
    public void onPayFailed(int code, String tipMessage) {
        add(name + " pay failed " + code + " " + tipMessage);
    }

    @Override
    public void onAgreePolicy(int status) {
        add(name + " agreed " + status);
    }

    @Override
    public void initializeMobileAdsSdk() {
        add(name + " ads");
    }

    @Override
    public void sendDmaData(String json) {
        add(name + " dma " + json);
    }

    @Override
    public void onSuccess() {
        add(name + " shared");
    }

    @Override
    public void onFailed(String message) {
        add(name + " share failed " + message);
    }

    @Override
    public void onCancel() {
        add(name + " share cancelled");
    }

    @Override
    public void InitSuccess() {
        add(name + " review init");
    }

    @Override
    public void Complete() {
        add(name + " review complete");
    }
}
