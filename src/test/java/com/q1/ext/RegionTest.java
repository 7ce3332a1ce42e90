/*
 * Checks how a launch sets the SDK environment from a saved region, the login host's resolved
 * address and the manifest. It also checks that Q1Debug in the manifest forces environment 4 even
 * over a saved region, and that setRegion passes regions 0, 1, 2 and 4 through and turns 3 into 4.
 */
package com.q1.ext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.sdk.common.config.AppParameter;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RegionTest extends LaunchedTest {
    private SharedPreferences regionPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("localContextSp", Context.MODE_PRIVATE);
    }

    /** Launches with the login host resolved to the given address, as the lookup thread leaves it. */
    private int launchWithHostAddress(String address) throws InterruptedException {
        // The environment starts at 3, a value no launch here ends with, so each result must come
        // from the launch. defaultDNS is set before setup so the launch takes the given address as
        // the lookup result, and the join waits for the lookup thread to finish.
        AppParameter.setEnvironment(3);
        ActivityController<Q1UnityActivity> c = Robolectric.buildActivity(Q1UnityActivity.class);
        c.get().defaultDNS = address;
        c.setup();
        Q1UnityActivity.resolveDNSThread.join();
        return AppParameter.getEnvironment();
    }

    @Test
    public void savedRegionWinsThenLoginHostThenManifest() throws InterruptedException {
        // Trace: an address ending .0 gives 0 and saves nothing, and .5 gives 1 and saves it. .7
        // then still gives the saved 1. With the preferences cleared, .7 gives 2 and saves it.
        assertEquals(0, launchWithHostAddress("203.0.113.0"));
        assertEquals(-1, regionPrefs().getInt("region_id", -1));
        resetStaticState();
        assertEquals(1, launchWithHostAddress("203.0.113.5"));
        assertEquals(1, regionPrefs().getInt("region_id", -1));
        resetStaticState();
        assertEquals(1, launchWithHostAddress("203.0.113.7"));
        regionPrefs().edit().clear().commit();
        resetStaticState();
        assertEquals(2, launchWithHostAddress("203.0.113.7"));
        assertEquals(2, regionPrefs().getInt("region_id", -1));
    }

    @Test
    public void q1DebugForcesRegionFour() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.q1.ext").applicationInfo.metaData.putBoolean("Q1Debug", true);
        regionPrefs().edit().putInt("region_id", 1).commit();
        assertEquals(4, launchWithHostAddress("203.0.113.1"));
    }

    @Test
    public void setRegionMapsToTheSdkEnvironment() {
        for (int region : new int[] {0, 1, 2, 4}) {
            Q1SDKWrapper.setRegion(region);
            assertEquals(region, AppParameter.getEnvironment());
        }
        Q1SDKWrapper.setRegion(3);
        assertEquals(4, AppParameter.getEnvironment());
    }
}
