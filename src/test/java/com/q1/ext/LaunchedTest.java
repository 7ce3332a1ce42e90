/*
 * Base for the Robolectric cases. launch builds and fully sets up Q1UnityActivity for an intent
 * and keeps the controller for later lifecycle steps. idle runs work posted to the main looper,
 * such as SDK answers. calls exposes the SDK stub's call log. Static fields of the activity,
 * wrapper and SDK are not cleared between cases, so they are reset after each one.
 */
package com.q1.ext;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.q1.sdk.SDKApi;
import com.q1.support.Q1SDKWrapper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Launches the activity as Android does, and sets the static state back after each case. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {
    protected ActivityController<Q1UnityActivity> controller;
    protected Q1UnityActivity activity;

    protected Q1UnityActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(Q1UnityActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> calls() {
        return SDKApi.getInstance().calls;
    }

    @After
    public void resetStaticState() throws InterruptedException {
        // The DNS lookup thread may still be running after a launch, so it is joined first and
        // cannot write state past the reset into the next case.
        if (Q1UnityActivity.resolveDNSThread != null) {
            Q1UnityActivity.resolveDNSThread.join();
        }
        Q1UnityActivity.inited = false;
        Q1UnityActivity.commonCallback = null;
        Q1UnityActivity.keyboardHeight = 0;
        Q1UnityActivity.windowVisibleBottomWithoutKeyboard = 0;
        Q1SDKWrapper.isChannel(false);
        Q1SDKWrapper.setGooglePointsData(null);
        Q1SDKWrapper.aiHelpInit(null, null, null, null, null, null);
        SDKApi.reset();
    }
}
