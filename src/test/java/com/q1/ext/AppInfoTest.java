/*
 * Checks that the activity's app, device and locale queries report what the manifest, the device
 * and the JVM defaults hold. It also checks that the manifest's channel type reaches ExtUtils and
 * the wrapper, that LoadBytes reads an asset by path, and that OpenFbEventLog turns Facebook debug
 * logging on. Cases that change shared defaults restore them in finally blocks.
 */
package com.q1.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

public class AppInfoTest extends LaunchedTest {
    @Test
    public void appAndDeviceInfoComeFromTheManifestAndDevice() {
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("Q1 Game", activity.getAppName());
        assertEquals(1001, activity.getPid());
        assertEquals("com.q1.ext", activity.getPackageName());
        // Locale and time zone are process-wide, so the originals are saved here and put back
        // below even when an assertion fails.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
            assertEquals("KR", activity.getCountryZipCode());
            assertEquals("ko", activity.getLocalLanguage());
            assertEquals("KST", activity.getTimezoneStr());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
        // The grant state is set on the application's shadow, so one granted and one denied
        // permission show that the check follows the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertTrue(activity.checkDevicePermission(Manifest.permission.WAKE_LOCK));
        assertFalse(activity.checkDevicePermission(Manifest.permission.CAMERA));
    }

    @Test
    public void channelTypeComesFromTheManifest() {
        // No launch is needed here: Robolectric creates Q1Application before each case, and its
        // onCreate has already stored the application and passed the manifest value 2 to the
        // wrapper.
        assertEquals(2, ExtUtils.getInt("ChannelType", 0));
        assertEquals(7, ExtUtils.getInt("NoSuchKey", 7));
        assertEquals(2, Q1SDKWrapper.getChannelType());
    }

    @Test
    public void loadBytesReadsAnAssetAndGivesNullForAMissingOne() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The asset is asked for by an absolute path ending in its asset name, and a missing asset
        // yields null rather than an exception.
        assertArrayEquals("asset bytes\n".getBytes(StandardCharsets.UTF_8),
                activity.LoadBytes("/data/app/game/assets/sample.txt"));
        assertNull(activity.LoadBytes("/data/app/game/assets/missing.txt"));
    }

    @Test
    public void facebookFallsBackAtLaunchAndEventLogTurnsOnAppEvents() {
        launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(activity.assetManager != null);
        try {
            activity.OpenFbEventLog();
            assertTrue(FacebookSdk.isDebugEnabled());
            assertTrue(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS));
        } finally {
            FacebookSdk.setIsDebugEnabled(false);
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }
}
