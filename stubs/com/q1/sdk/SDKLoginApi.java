/*
 * Sign-in state lives in this instance's maps and fields, reached through
 * SDKApi.getInstance().login, so SDKApi.reset starts again with no accounts, bindings or current
 * user.
 */
package com.q1.sdk;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the Q1 SDK's sign-in: each platform has one local account, made at its first
 * login and kept; answers reach the login callback set by SDKApi.setLoginCallback.
 */
public class SDKLoginApi {
    public static final String GUEST = "Guest";
    public static final int NOT_LOGGED_IN = 1001;
    public static final int ALREADY_BOUND = 1002;

    private final Map<String, String> userIds = new HashMap<>();
    private final Map<String, Set<String>> bindings = new HashMap<>();
    private UserInfo current;
    private String lastPlatform = GUEST;
    public ReviewListener awReviewListener;

    public static SDKLoginApi getInstance() {
        return SDKApi.getInstance().login;
    }

    private static void reply(Consumer<SDKLoginCallback> answer) {
        SDKLoginCallback callback = SDKApi.getInstance().loginCallback;
        if (callback != null) {
            SDKApi.answer(() -> answer.accept(callback));
        }
    }

    private void signIn(String platform) {
        SDKApi.record("login", platform);
        String userId = userIds.computeIfAbsent(platform,
                p -> p.toLowerCase(Locale.ROOT) + "-" + UUID.randomUUID());
        bindings.computeIfAbsent(userId, id -> new HashSet<>()).add(platform);
        lastPlatform = platform;
        current = new UserInfo(userId, platform, UUID.randomUUID().toString());
        LoginResult result = new LoginResult(current, false);
        reply(callback -> callback.onSuccess(result));
    }

    public void autoLogin() {
        signIn(lastPlatform);
    }

    public void guestLogin() {
        signIn(GUEST);
    }

    public void googleLogin() {
        signIn(PlatformConstants.GOOGLE.name());
    }

    public void twitterLogin() {
        signIn(PlatformConstants.Twitter.name());
    }

    public void hwLogin() {
        signIn(PlatformConstants.Huawei.name());
    }

    public void facebookLogin() {
        signIn(PlatformConstants.Facebook.name());
    }

    public void amazonLogin() {
        signIn(PlatformConstants.Amazon.name());
    }

    public void awLogin() {
        signIn(PlatformConstants.AiWan.name());
    }

    public void bindingThird(PlatformConstants platform) {
        SDKApi.record("bindingThird", platform);
        if (current == null) {
            reply(callback -> callback.onError(new BindingError(NOT_LOGGED_IN, "Please log in first",
                    "binding " + platform + " with nobody logged in")));
        } else if (!bindings.get(current.getUserId()).add(platform.name())) {
            reply(callback -> callback.onError(new BindingError(ALREADY_BOUND, "This account is already bound",
                    platform + " is already bound to " + current.getUserId())));
        } else {
            LoginResult result = new LoginResult(current, true);
            reply(callback -> callback.onSuccess(result));
        }
    }

    public void unBinding(PlatformConstants platform) {
        SDKApi.record("unBinding", platform);
        if (current != null) {
            bindings.get(current.getUserId()).remove(platform.name());
        }
    }

    public void logoutAll() {
        SDKApi.record("logout");
        current = null;
        reply(SDKLoginCallback::onLogout);
    }

    public void deleteAccount() {
        if (current != null) {
            userIds.remove(current.getPlatform());
        }
        logoutAll();
    }

    public void refreshSession(LoginFunSDK.LoginCallback callback) {
        UserInfo user = current;
        SDKApi.answer(() -> {
            if (user == null) {
                callback.onError(new LoginError(NOT_LOGGED_IN, "Please log in first", "no session"));
            } else {
                callback.onSuccess(new LoginResult(user, false));
            }
        });
    }

    public UserInfo currentUser() {
        return current != null ? current : new UserInfo("", "", "");
    }

    public boolean visitor() {
        return currentUser().isTrial();
    }

    public String getThirdUserInfo() {
        return current == null ? "" : GsonUtils.toJson(current);
    }

    public void clearGoogleAndFbCache() {
        SDKApi.record("clearGoogleAndFbCache");
    }

    public void setAwReviewListener(ReviewListener listener) {
        awReviewListener = listener;
    }
}
