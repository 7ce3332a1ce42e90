/*
 * Drives the wrapper's login, session, account and binding calls against the SDK stub after a
 * normal launch. Answers are checked through Heard recorders and the stub's call log. Most answers
 * are posted to the main looper, so a case calls idle before reading them. Some calls change with
 * a channel build or with the TW3 channel type.
 */
package com.q1.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.q1.ext.LaunchedTest;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.login.server.callback.SessionCallback;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class LoginTest extends LaunchedTest {
    private final Heard game = new Heard("game");

    @Before
    public void launchTheGame() {
        launch(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void eachLoginKindAnswersWithThatPlatformsAccount() {
        Q1SDKWrapper.guestLogin(game);
        Q1SDKWrapper.googleLogin(game);
        Q1SDKWrapper.twitterLogin(game);
        Q1SDKWrapper.hwLogin(game);
        Q1SDKWrapper.facebookLogin(game);
        Q1SDKWrapper.amazonLogin(game);
        Q1SDKWrapper.login(game);
        Q1SDKWrapper.thridLogin(game);
        Q1SDKWrapper.awLogin(game);
        // Nothing has arrived before idle, so these login answers are posted rather than given
        // inside the calls.
        assertEquals(List.of(), game);
        idle();
        // Nine requests yield eight answers, and the last three are Amazon accounts, so one of the
        // last four calls gives no answer without a channel build.
        assertEquals(List.of("game login Guest", "game login GOOGLE", "game login Twitter", "game login Huawei",
                "game login Facebook", "game login Amazon", "game login Amazon", "game login Amazon"), game);
        Q1SDKWrapper.isChannel(true);
        Q1SDKWrapper.awLogin(game);
        idle();
        // With a channel build, awLogin answers with an AiWan account as the ninth entry.
        assertEquals("game login AiWan", game.get(8));
        Heard later = new Heard("later");
        // Registering a login callback answers nothing by itself. An SDK login error then reaches
        // it at once, without idle, as a failure with the code and tip message, and the developer
        // text is dropped.
        Q1SDKWrapper.Q1_registerLoginCallback(later);
        idle();
        assertEquals(List.of(), later);
        SDKApi.getInstance().loginCallback.onError(new LoginError(7, "Network busy", "timeout"));
        assertEquals(List.of("later login failed 7 Network busy"), later);
    }

    @Test
    public void sessionAndAccountFollowTheSignedInUser() {
        // A one-slot array lets the anonymous callback hand its result back to the case.
        String[] session = new String[1];
        SessionCallback sessionCallback = new SessionCallback() {
            @Override
            public void success(String value) {
                session[0] = value;
            }

            @Override
            public void failure(LoginError error) {
                session[0] = "error " + error.getErrorCodeInt();
            }
        };
        // Before any login the session request fails with NOT_LOGGED_IN. After a guest login it
        // gives the current user's session.
        Q1SDKWrapper.getLatestSession(sessionCallback);
        idle();
        assertEquals("error " + SDKLoginApi.NOT_LOGGED_IN, session[0]);
        Q1SDKWrapper.guestLogin(game);
        Q1SDKWrapper.getLatestSession(sessionCallback);
        idle();
        assertEquals(SDKLoginApi.getInstance().currentUser().getSession(), session[0]);
        assertTrue(Q1SDKWrapper.visitor());
        assertTrue(Q1SDKWrapper.isIdAuth());
        // getThirdUserInfo is empty unless a channel build is set, and then includes the user id.
        // A guest counts as visitor and as ID-authenticated, while a Google account counts as
        // neither.
        assertEquals("", Q1SDKWrapper.getThirdUserInfo());
        Q1SDKWrapper.isChannel(true);
        assertTrue(Q1SDKWrapper.getThirdUserInfo().contains(SDKLoginApi.getInstance().currentUser().getUserId()));
        Q1SDKWrapper.googleLogin(game);
        idle();
        assertFalse(Q1SDKWrapper.visitor());
        assertFalse(Q1SDKWrapper.isIdAuth());

        Heard switcher = new Heard("switch");
        Q1SDKWrapper.initSDKCallback(switcher);
        Q1SDKWrapper.logout();
        Q1SDKWrapper.channelSwitchAccount();
        Q1SDKWrapper.logoutAccountAction();
        String googleUser = SDKLoginApi.getInstance().currentUser().getUserId();
        Q1SDKWrapper.googleLogin(game);
        Q1SDKWrapper.accountDelete();
        Q1SDKWrapper.enterGameMain();
        Q1SDKWrapper.openAccountManage();
        Q1SDKWrapper.clearCache();
        idle();
        // The recorder from initSDKCallback hears four answers, and the filtered log puts a logout
        // before several of the account actions.
        assertEquals(4, switcher.size());
        assertEquals(List.of("logout[]", "switchAccount[]", "logout[]", "logoutAccountAction[]", "logout[]",
                        "accountDelete[]", "logout[]", "enterGameMain[]", "openAccountManage[]", "clearGoogleAndFbCache[]"),
                calls().stream().filter(c -> c.matches("(logout|switch|account|enter|open|clear).*"))
                        .collect(Collectors.toList()));
        // A Google login after accountDelete and clearCache yields a different user id than the
        // earlier one.
        Q1SDKWrapper.googleLogin(game);
        idle();
        assertNotEquals(googleUser, SDKLoginApi.getInstance().currentUser().getUserId());
    }

    @Test
    public void userBindMapsPlatformCodesInBothForms() {
        Q1SDKWrapper.guestLogin(game);
        idle();
        // Each code goes through both userBind forms and unBinding, so each name appears three
        // times: 2 Facebook, 3 Huawei, 4 Amazon, 10 AiWan and 16 Twitter. Codes 0 and 7 and the
        // single unBinding(11) all give GOOGLE. The map keeps the last quoted word of each log
        // entry.
        int[] codes = {2, 3, 4, 10, 16, 0, 7};
        for (int code : codes) {
            Q1SDKWrapper.userBind(code);
            Q1SDKWrapper.userBind(code, game);
            Q1SDKWrapper.unBinding(code);
        }
        Q1SDKWrapper.unBinding(11);
        assertEquals(List.of("Facebook", "Facebook", "Facebook", "Huawei", "Huawei", "Huawei", "Amazon", "Amazon",
                        "Amazon", "AiWan", "AiWan", "AiWan", "Twitter", "Twitter", "Twitter", "GOOGLE", "GOOGLE", "GOOGLE",
                        "GOOGLE", "GOOGLE", "GOOGLE", "GOOGLE"),
                calls().stream().filter(c -> c.matches("(bindingThird|unBinding).*"))
                        .map(c -> c.replaceAll(".*\"(\\w+)\".*", "$1")).collect(Collectors.toList()));
    }

    @Test
    public void bindingAnswersReachTheBindingCallbackNotTheLogin() {
        // A bind before login fails on the binding callback with NOT_LOGGED_IN. After a guest
        // login, a first bind with code 0 succeeds with the guest platform and a repeat fails with
        // ALREADY_BOUND.
        Q1SDKWrapper.userBind(2, game);
        idle();
        assertEquals(List.of("game binding failed " + SDKLoginApi.NOT_LOGGED_IN), game);
        Q1SDKWrapper.guestLogin(game);
        idle();
        game.clear();
        Q1SDKWrapper.userBind(0, game);
        Q1SDKWrapper.userBind(0, game);
        idle();
        assertEquals(List.of("game bound Guest", "game binding failed " + SDKLoginApi.ALREADY_BOUND), game);
    }

    @Test
    public void userBindingCallbackRegistersOnlyOnTheTw3Channel() {
        Heard binder = new Heard("binder");
        // Before the channel type is TW3, userBindingCallback registers nothing, so the binding
        // error goes unheard. After setChannelType with TW3's code, the same error reaches the
        // recorder.
        Q1SDKWrapper.userBindingCallback(binder);
        SDKApi.getInstance().loginCallback.onError(new BindingError(5, "tip", "dev"));
        assertEquals(List.of(), binder);
        Q1SDKWrapper.setChannelType(ChannelType.CHANNEL_TW3.getChanelCode());
        Q1SDKWrapper.userBindingCallback(binder);
        SDKApi.getInstance().loginCallback.onError(new BindingError(5, "tip", "dev"));
        assertEquals(List.of("binder binding failed 5"), binder);
    }
}
