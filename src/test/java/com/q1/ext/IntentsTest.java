/*
 * Checks the activity's outward intents and its lifecycle forwarding through Robolectric shadows.
 * The intents covered are APK install through the file provider or a store page, the app settings
 * screen, a toast, and a delayed relaunch. Started activities and services are read back from the
 * activity's shadow. The SDK stub's call log, filtered to entries starting with "on", shows which
 * lifecycle calls reach the SDK with and without a channel build.
 */
package com.q1.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class IntentsTest extends LaunchedTest {
    /**
     * Builds a resolve entry in the store app's package. Registering it for an intent makes the
     * shadow package manager report a handler for that intent.
     */
    private static ResolveInfo store() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        return store;
    }

    @Test
    public void installApkSharesTheFileOrFallsBackToTheStore() {
        launch(new Intent(Intent.ACTION_MAIN));
        // A file under the app's files folder is shared as a content URI of the file provider,
        // with read permission granted on the install intent.
        Q1UnityActivity.installApk(new File(activity.getFilesDir(), "update.apk").getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("content://com.q1.ext.fileprovider/files/update.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A path under /proc gets no provider URI. While no store intent resolves, nothing is
        // started. Once the web store page resolves, it is opened. Once a market: intent also
        // resolves, the market link is chosen over the web page.
        Q1UnityActivity.installApk("/proc/update.apk");
        assertNull(shadowOf(activity).getNextStartedActivity());
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.q1.ext");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), store());
        Q1UnityActivity.installApk("/proc/update.apk");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        Uri market = Uri.parse("market://details?id=com.q1.ext");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store());
        Q1UnityActivity.installApk("/proc/update.apk");
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void settingsRebootAndToast() {
        launch(new Intent(Intent.ACTION_MAIN));
        Q1UnityActivity.gotoAppSetting("com.q1.ext");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:com.q1.ext"), settings.getData());

        activity.toastMessage("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // The trigger time must fall after the call began and no later than one millisecond past
        // now, so the relaunch of this activity is set for about the moment of the call, and the
        // activity then finishes.
        long before = System.currentTimeMillis();
        activity.reboot();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > before && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 1);
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Q1UnityActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Stands for the game's Firebase forwarding service. */
    public static class ForwardingService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            // No binding is offered; the case only needs a service class that can be started.
            return null;
        }
    }

    @Test
    public void lifecycleReachesTheSdkAndChannelOnlyCallsWaitForTheChannel() {
        launch(new Intent(Intent.ACTION_MAIN));
        // Without a channel build, onRestart and onNewIntent do not reach the SDK and no
        // forwarding service is started. Lifecycle steps such as onStart, onResume and the result
        // callbacks do reach it.
        controller.pause().stop().restart();
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("q1game://a")));
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(java.util.List.of("onCreate[\"Q1UnityActivity\"]", "onStart[]", "onResume[]", "onPause[]",
                "onStop[]", "onStart[]", "onActivityResult[7,1]", "onRequestPermissionsResult[3,[\"p\"],[0]]"),
                calls().stream().filter(c -> c.startsWith("on")).collect(java.util.stream.Collectors.toList()));

        // After switching to a channel build, restart, focus changes and new intents also reach
        // the SDK. A new intent is also sent, as a c2dm RECEIVE intent carrying its data, to the
        // class set in MessageForwardingService.
        com.q1.support.Q1SDKWrapper.isChannel(true);
        calls().clear();
        activity.MessageForwardingService = ForwardingService.class;
        controller.pause().stop().restart().resume();
        activity.onWindowFocusChanged(false);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("q1game://b")));
        controller.pause().stop().destroy();
        Intent forwarded = shadowOf(activity).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals(Uri.parse("q1game://b"), forwarded.getData());
        assertEquals(java.util.List.of("onWindowFocusChanged[true]", "onPause[]", "onStop[]", "onRestart[]", "onStart[]",
                "onResume[]", "onWindowFocusChanged[false]", "onNewIntent[\"q1game://b\"]",
                "onWindowFocusChanged[true]", "onPause[]", "onStop[]", "onDestroy[]"),
                calls().stream().filter(c -> c.startsWith("on")).collect(java.util.stream.Collectors.toList()));
    }
}
