package com.q1.ext;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.common.user.UserInfo;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): Robolectric, as the Android host, launches the application and
 * Q1UnityActivity from the manifest with a deep link, then this does what the game's scripts do
 * at start and prints what comes back. Run it with: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("q1game://invite/room?code=42#lobby"));
        Q1UnityActivity activity = Robolectric.buildActivity(Q1UnityActivity.class, launch).setup().get();
        activity.RegisterDeepLink(link -> System.out.println("deep link: " + link));
        activity.RegisterCommonCallback(new CommonCallback() {
            @Override
            public void OnGooglePointData() {
                System.out.println("Google Play Points: " + String.join(",", Q1SDKWrapper.getProductIds()));
            }

            @Override
            public void OnConfigurationChanged() {
                System.out.println("screen: " + activity.getScreenWidth() + "x" + activity.getScreenHeight());
            }
        });
        Q1SDKWrapper.guestLogin(new IQ1SdkLoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                System.out.println("guest login: user " + userInfo.getUserId() + ", visitor " + Q1SDKWrapper.visitor());
            }

            @Override
            public void onLoginFailed(int code, String tipMessage) {
                System.out.println("login failed: " + code + " " + tipMessage);
            }

            @Override
            public void onSwitchAccount() {
                System.out.println("switch account");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
