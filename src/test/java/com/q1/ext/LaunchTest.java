/*
 * Checks what one launch sets going. The running application is Q1Application, the SDK config sees
 * the manifest channel type 2, and login, pay and share callbacks are registered. The first four
 * tracking events follow the order of create, engine creation and start. The case then follows the
 * wake lock through the lifecycle.
 */
package com.q1.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.PowerManager;

import com.q1.sdk.SDKApi;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;
import java.util.stream.Collectors;

public class LaunchTest extends LaunchedTest {
    @Test
    public void launchSetsTheSdkGoingAndHoldsTheWakeLockWhileStarted() {
        launch(new Intent(Intent.ACTION_MAIN));
        SDKApi sdk = SDKApi.getInstance();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Q1Application);
        assertEquals(2, sdk.config.getChannelType());
        assertEquals(2, Q1SDKWrapper.getChannelType());
        assertNotNull(sdk.loginCallback);
        assertNotNull(sdk.payCallback);
        assertNotNull(sdk.shareCallback);
        assertEquals(Arrays.asList("track[\"activity_on_create\",\"\"]", "track[\"engine_create_start\",\"\"]",
                        "track[\"engine_create_end\",\"\"]", "track[\"activity_on_start\",\"\"]"),
                sdk.calls.stream().filter(c -> c.startsWith("track[")).limit(4).collect(Collectors.toList()));
        // The lock read back is the latest one created. Pausing and stopping release it, restart
        // takes it again, and stopping before destroy leaves it released.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        controller.pause().stop();
        assertFalse(wakeLock.isHeld());
        controller.restart();
        assertTrue(wakeLock.isHeld());
        controller.stop().destroy();
        assertFalse(wakeLock.isHeld());
    }
}
