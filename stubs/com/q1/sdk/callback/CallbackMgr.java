package com.q1.sdk.callback;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.SDKApi;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.pay.server.data.PayResult;

import java.util.function.Consumer;

/**
 * Stand-in for the Q1 SDK's callback manager: keeps the game's callbacks, the last one of each
 * kind, and hands each dispatch to it; with none registered, nothing happens.
 */
public class CallbackMgr {
    private static void register(String kind, Object callback) {
        SDKApi.getInstance().callbacks.put(kind, callback);
    }

    @SuppressWarnings("unchecked")
    private static <T> void dispatch(String kind, Consumer<T> call) {
        T callback = (T) SDKApi.getInstance().callbacks.get(kind);
        if (callback != null) {
            call.accept(callback);
        }
    }

    public static void registerLoginCallback(IQ1SdkLoginCallback callback) {
        register("login", callback);
    }

    public static void registerSwitchCallback(IQ1SdkLoginCallback callback) {
        register("switch", callback);
    }

    public static void registerBindingCallback(IQ1BindingCallback callback) {
        register("binding", callback);
    }

    public static void registerPayCallback(IQ1SdkPayCallback callback) {
        register("pay", callback);
    }

    public static void registerProductsInfo(IQ1SdkProductsInfoCallback callback) {
        register("products", callback);
    }

    public static void registerUmpCallback(IQ1SdkUMPCallback callback) {
        register("ump", callback);
    }

    public static void setShareCallback(IQ1ShareCallback callback) {
        register("share", callback);
    }

    public static void dispatchLoginSuc(UserInfo userInfo) {
        CallbackMgr.<IQ1SdkLoginCallback>dispatch("login", c -> c.onLoginSuccess(userInfo));
    }

    public static void dispatchLoginFailed(int code, String tipMessage) {
        CallbackMgr.<IQ1SdkLoginCallback>dispatch("login", c -> c.onLoginFailed(code, tipMessage));
    }

    public static void dispatchSwitchAccount() {
        CallbackMgr.<IQ1SdkLoginCallback>dispatch("switch", IQ1SdkLoginCallback::onSwitchAccount);
    }

    public static void dispatchBindingSuc(LoginResult result) {
        CallbackMgr.<IQ1BindingCallback>dispatch("binding", c -> c.onBindingSuccess(result.getUserInfo()));
    }

    public static void dispatchBindingFailed(LoginError error) {
        CallbackMgr.<IQ1BindingCallback>dispatch("binding",
                c -> c.onBindingFailed(error.getErrorCodeInt(), error.getTipMessage()));
    }

    public static void dispatchPaySuc(PayResult result) {
        CallbackMgr.<IQ1SdkPayCallback>dispatch("pay", c -> c.onPaySuccess(result));
    }

    public static void dispatchPayFailed(int code, String tipMessage) {
        CallbackMgr.<IQ1SdkPayCallback>dispatch("pay", c -> c.onPayFailed(code, tipMessage));
    }

    public static void dispatchGetProductsInfoSuc(String json) {
        CallbackMgr.<IQ1SdkProductsInfoCallback>dispatch("products", c -> c.onProductsInfo(json));
    }

    public static void dispatchAgreePolicy(PrivacyStatus status) {
        CallbackMgr.<IQ1SdkUMPCallback>dispatch("ump", c -> c.onAgreePolicy(status.getStatus()));
    }

    public static void dispatchInitializeMobileAdsSdk() {
        CallbackMgr.<IQ1SdkUMPCallback>dispatch("ump", IQ1SdkUMPCallback::initializeMobileAdsSdk);
    }

    public static void dispatchSendDmaData(UmpDma dma) {
        CallbackMgr.<IQ1SdkUMPCallback>dispatch("ump", c -> c.sendDmaData(GsonUtils.toJson(dma)));
    }

    public static void dispatchShareSuc() {
        CallbackMgr.<IQ1ShareCallback>dispatch("share", IQ1ShareCallback::onSuccess);
    }

    public static void dispatchShareFailed(String message) {
        CallbackMgr.<IQ1ShareCallback>dispatch("share", c -> c.onFailed(message));
    }

    public static void dispatchShareCancel() {
        CallbackMgr.<IQ1ShareCallback>dispatch("share", IQ1ShareCallback::onCancel);
    }
}
