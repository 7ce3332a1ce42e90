/*
 * Checks that the wrapper's analytics, consent, share, review, customer service, device
 * configuration, web page and permission calls reach the SDK double with the expected values, and
 * that its answers reach the game. Assertions read the SDK call log through recorded, which keeps
 * entries of the form name[JSON args], and read game for what the game heard. Tests that touch the
 * activity launch it first, and idle() or an explicit looper advance lets answers posted to the
 * main thread arrive before checking.
 */
package com.q1.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.q1.ext.LaunchedTest;
import com.q1.sdk.SDKApi;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ServicesTest extends LaunchedTest {
    private final Heard game = new Heard("game");

    /**
     * names is a regex alternation that must be followed directly by '[': recorded("openUrl")
     * keeps openUrl[...] but not openH5Url[...], while track.* also keeps trackCreateRole[...].
     */
    private List<String> recorded(String names) {
        return calls().stream().filter(c -> c.matches("(" + names + ")\\[.*")).collect(Collectors.toList());
    }

    @Test
    public void initHandsTheSdkTheAdjustConfigAndCustomerServiceCallbacks() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The Adjust entry of the AD function config is expected to carry the wrapper's Adjust
        // map, uuid included.
        Map<PlatformConstants, Object> ad = SDKApi.getInstance().config.getFunctionConfig(FunctionConstants.AD).getFunData();
        Map<String, String> properties = ((AdjustConfigData) ad.get(PlatformConstants.Adjust)).getProperties();
        assertEquals(Q1SDKWrapper.GetAdjustMap(), properties);
        assertEquals(Q1SDKWrapper.uuid(), properties.get("uuid"));
        AihelpCallback aihelp = SDKApi.getInstance().config.getFunctionConfig(FunctionConstants.CUSTOMER).getFunData();
        // A count arriving before aiHelpInit gives the game a listener is expected not to reach
        // the game.
        aihelp.onMessageCountArrived(3);
        Q1SDKWrapper.aiHelpInit(null, "key", "domain", "id", () -> game.add("initialized"), n -> game.add("count " + n));
        // Advances the main looper by the double's start-up delay so the customer service's
        // initialized answer, posted by appInit, fires.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SDKApi.CUSTOMER_START_MILLIS));
        assertEquals(List.of("initialized"), game);
        assertEquals(List.of("track[\"aihelp_inited\",\"\"]"), recorded("track").stream().filter(c -> c.contains("aihelp")).collect(Collectors.toList()));
        // After this the game expects an unread count of 0, the value the double's unread polling
        // reports.
        Q1SDKWrapper.aiHelpInitializedCallback("u1");
        idle();
        assertEquals(List.of("initialized", "count 0"), game);
    }

    @Test
    public void reportsReachTheSdkWithTheirValues() {
        Q1SDKWrapper.trackEvent("e", "{}");
        // startTrack's last argument moves first in the recorded login call: x,1,2.5,... becomes
        // login["x",1,2.5,"USD",3,4,5]; trackCreateRole likewise puts g first.
        Q1SDKWrapper.startTrack(1, 2.5, "USD", 3, 4, 5, "x");
        Q1SDKWrapper.trackCreateRole(1, "n", 2.5, "USD", 3, 4, 5, 6, "x", "g");
        Q1SDKWrapper.trackUpdateTotalRevenue(9);
        Q1SDKWrapper.trackUpdateName("n");
        Q1SDKWrapper.trackLevelUp(3);
        Q1SDKWrapper.trackVipLevelUp(4);
        // userAdd records profileAppend for a string value and profileIncrement for a long;
        // userSet and userSetOnce map to profileSet and profileSetOnce.
        Q1SDKWrapper.userAdd("k", "v");
        Q1SDKWrapper.userAdd("k", 2L);
        Q1SDKWrapper.userSet("k", 2.5);
        Q1SDKWrapper.userSetOnce("k", true);
        Q1SDKWrapper.setSuperProperties("{\"a\":1}");
        // loginInfo and roleCreate record the same role JSON, with roleId 2 turned into the string
        // "2" and loginInfo's power argument left out.
        Q1SDKWrapper.loginInfo(1, 2, "n", 3, "vip", "power");
        Q1SDKWrapper.roleCreate(1, 2, "n", 3, "vip");
        Q1SDKWrapper.userEvent(1, 2, "n", 3, "vip", "act", "ex");
        Q1SDKWrapper.startEvent("uu", "d");
        // updateName records under open.updateName, apart from trackUpdateName's updateName.
        Q1SDKWrapper.updateName("n2");
        Q1SDKWrapper.platformEventReport("ev", "{\"n\":1,\"s\":\"x\"}");
        // A blank payload is sent as an empty object, and the malformed {bad is expected to record
        // nothing.
        Q1SDKWrapper.platformEventReport("ev", " ");
        Q1SDKWrapper.platformEventReport("ev", "{bad");
        Q1SDKWrapper.PlayerFeedbackReporting("bug", "text");
        // Blank feedback text is expected to record nothing.
        Q1SDKWrapper.PlayerFeedbackReporting("bug", " ");
        // Only one of these two identical ad reports, made either side of isChannel(true), appears
        // in the expected log.
        Q1SDKWrapper.thirdAdReport("ad", 1, "video", "max", "shop", 30, "show", "d");
        Q1SDKWrapper.isChannel(true);
        Q1SDKWrapper.thirdAdReport("ad", 1, "video", "max", "shop", 30, "show", "d");
        Q1SDKWrapper.thirdGameReport("level", 5, 10L, 20L, "s1", "r1", "e");
        String role = "{\"values\":{\"serverId\":1,\"roleId\":\"2\",\"roleName\":\"n\",\"roleLevel\":3,\"userId\":\"vip\"}}";
        assertEquals(List.of("track[\"e\",\"{}\"]", "login[\"x\",1,2.5,\"USD\",3,4,5]",
                "createRole[\"g\",1,\"n\",2.5,\"USD\",3,4,5,6,\"x\"]", "updateTotalRevenue[9]", "updateName[\"n\"]",
                "levelUp[3]", "vipLevelUp[4]", "profileAppend[\"k\",\"v\"]", "profileIncrement[\"k\",2]",
                "profileSet[\"k\",2.5]", "profileSetOnce[\"k\",true]", "registerSuperProperties[\"{\\\"a\\\":1}\"]",
                "trackRoleLogin[" + role + "]", "trackCreateRole[" + role + "]",
                "trackUserEvent[{\"values\":{\"action\":\"act\",\"serverId\":1,\"roleId\":\"2\",\"roleName\":\"n\","
                        + "\"roleLevel\":3,\"userId\":\"vip\",\"extra\":\"ex\"}}]",
                "trackStartEvent[{\"values\":{\"action\":\"uu\",\"extra\":\"d\"}}]", "open.updateName[\"n2\"]",
                "sdkReport[\"ev\",{\"s\":\"x\",\"n\":1}]", "sdkReport[\"ev\",{}]", "trackFeedBack[{\"bug\":\"text\"}]",
                "thirdAdReport[{\"values\":{\"status\":1,\"ad_id\":\"ad\",\"ad_type\":\"video\",\"ad_platform\":\"max\","
                        + "\"ad_place\":\"shop\",\"ad_data\":\"d\",\"ad_time\":30,\"action_type\":\"show\"}}]",
                "thirdGameReport[{\"values\":{\"reportType\":\"level\",\"level\":5,\"time\":10,\"regTime\":20,"
                        + "\"serverId\":\"s1\",\"roleId\":\"r1\",\"ext\":\"e\"}}]"),
                recorded("track.*|login|createRole|update.*|levelUp|vip.*|profile.*|register.*|open.*|sdkReport|third.*"));
    }

    @Test
    public void consentShareAndReviewAnswerTheGame() {
        launch(new Intent(Intent.ACTION_MAIN));
        Q1SDKWrapper.UMPregisterCallback(game);
        // Showing the policy with underAgeOfConsent true is expected to answer the game with
        // agreed 2, ads, then the DMA flags JSON, in that order.
        Q1SDKWrapper.showPrivacyPolicy(true);
        idle();
        Q1SDKWrapper.facebookShareUrL("https://game.example/invite", game);
        // An empty image path is expected to reach the game as a share failure.
        Q1SDKWrapper.facebookShareImage("", game);
        Q1SDKWrapper.setReviewListener(game);
        Q1SDKWrapper.reviewInit();
        Q1SDKWrapper.reviewStart();
        Q1SDKWrapper.requestRateView();
        idle();
        assertEquals(List.of("game agreed 2", "game ads", "game dma {\"eea\":1,\"ad_personalization\":0,\"ad_user_data\":0}",
                "game shared", "game share failed nothing to share: the url is empty", "game review init",
                "game review complete"), game);
        assertEquals(List.of("showPrivacyPolicy[{\"platformConstants\":[\"GOOGLE\"],\"underAgeOfConsent\":true}]",
                "requestRateView[]"), recorded("showPrivacyPolicy|requestRateView"));
    }

    @Test
    public void customerServiceGetsPagesUserInfoAndSettings() throws JSONException {
        // Page type 1 asks for the human support button in the bot page, 2 for type Manual, and 0
        // sends empty values.
        Q1SDKWrapper.aiHelpShowConversation(1);
        Q1SDKWrapper.aiHelpShowConversation(2);
        Q1SDKWrapper.aiHelpShowConversation(0);
        // The four-argument form records showRPA with Welcome; the hi argument is not in the
        // record.
        Q1SDKWrapper.aiHelpShowConversation(1, "hi", "Welcome", true);
        // The role string is split on ';' into name, level, total recharge and creation time, and
        // its trailing JSON is merged in as strings, guild 7 becoming "7"; its roleId 99 gives way
        // to the roleId argument 5.
        Q1SDKWrapper.aiHelpLogin("u1", 5, "Hero;12;300;100;{\"guild\":7,\"roleId\":99}", 3, 8, "ip", "dev", "");
        // A role string of only two fields is expected to record no updateUserInfo: the entries
        // after the first login start with the u2 update.
        Q1SDKWrapper.aiHelpLogin("u1", 5, "Hero;12", 3, 8, "ip", "dev", "vip");
        Q1SDKWrapper.aiHelpUpdateUserInfo("u2");
        Q1SDKWrapper.aiHelpUpdateLanguage("ko");
        Q1SDKWrapper.aiHelpSetUploadLogPath("/logs");
        Q1SDKWrapper.aiHelpEnableDebug(true);
        List<String> sent = recorded("showConversation|showRPA|updateUserInfo|updateLanguage|setUploadLogPath|enableLogging");
        assertEquals(List.of("showConversation[{\"values\":{\"alwaysShowHumanSupportButtonInBotPage\":true}}]",
                "showConversation[{\"values\":{\"type\":\"Manual\"}}]", "showConversation[{\"values\":{}}]",
                "showRPA[\"E001\",\"Welcome\"]"), sent.subList(0, 4));
        // Drops the call name to parse the recorded argument array.
        JSONObject user = new JSONArray(sent.get(4).substring("updateUserInfo".length())).getJSONObject(0).getJSONObject("values");
        // formatCustomData and all after it are cut off so the other user fields compare as one
        // string; serverId is the string 8 here but the number 8 inside formatCustomData.
        assertEquals("{\"userId\":\"u1\",\"serverId\":\"8\",\"userName\":\"Hero\",\"userTags\":\"login\"}",
                user.toString().replaceAll(",\"formatCustomData\".*", "}"));
        assertEquals("{\"roleName\":\"Hero\",\"roleLv\":\"12\",\"totalRecharge\":\"300\",\"createRoleTime\":\"100\","
                + "\"guild\":\"7\",\"roleId\":5,\"vipLevel\":3,\"serverId\":8,\"ip\":\"ip\",\"device\":\"dev\"}",
                user.getString("formatCustomData"));
        assertEquals(List.of("updateUserInfo[{\"values\":{\"userId\":\"u2\"}}]", "updateLanguage[\"ko\"]",
                "setUploadLogPath[\"/logs\"]", "enableLogging[true]"), sent.subList(5, sent.size()));
    }

    @Test
    public void configurationComesFromTheManifestAndDevice() {
        Context app = RuntimeEnvironment.getApplication();
        // Fixing ANDROID_ID and the extKeys preference first gives the device-derived answers
        // below fixed values; extKeys k=v comes back through extParams.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        app.getSharedPreferences("q1_sdk_cache", Context.MODE_PRIVATE).edit().putString("extKeys", "k=v").commit();
        assertEquals(List.of("q1app-demo", "demo-app-key", 1001, "radid-demo", "rsid-demo", "k=v", "Q1 Game"),
                List.of(Q1SDKWrapper.appId(), Q1SDKWrapper.appKey(), Q1SDKWrapper.pid(), Q1SDKWrapper.radid(),
                        Q1SDKWrapper.rsid(), Q1SDKWrapper.extParams(), Q1SDKWrapper.getString("app_name")));
        assertEquals(Q1SDKWrapper.uuid(), Q1SDKWrapper.uuid());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Q1SDKWrapper.imeiMD5());
        assertFalse(Q1SDKWrapper.isEmulator());
        // A fingerprint starting with generic is one of the emulator signs the SDK double checks,
        // so the answer flips to true.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emu:14");
        assertTrue(Q1SDKWrapper.isEmulator());
    }

    @Test
    public void webPagesOpenAndPermissionsFollowTheAppsState() {
        launch(new Intent(Intent.ACTION_MAIN));
        Q1SDKWrapper.openUrl("https://a.example");
        Q1SDKWrapper.openH5Url("https://b.example");
        Q1SDKWrapper.openUrlAddLoading("https://c.example", false, true);
        // Robolectric hands back the most recently started activity first, so the URLs are checked
        // in reverse order of opening.
        for (String url : new String[] {"https://c.example", "https://b.example", "https://a.example"}) {
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(url), opened.getData());
        }
        // openUrl and openUrlAddLoading both record as openUrl, so index 1 is the loading call
        // with loading false and hideClose true.
        assertEquals("openUrl[\"https://c.example\",false,true]", recorded("openUrl").get(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
        assertTrue(Q1SDKWrapper.hasPermission(Manifest.permission.WAKE_LOCK));
        assertFalse(Q1SDKWrapper.hasPermission(Manifest.permission.CAMERA));
        // The double splits the list by hasPermission and answers granted then denied, never
        // permanently denied.
        Q1SDKWrapper.requestPermission("start", new String[] {Manifest.permission.WAKE_LOCK, Manifest.permission.CAMERA},
                new PermissionManagerImp.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> granted) {
                        game.add("granted " + granted);
                    }

                    @Override
                    public void onPermissionsDenied(List<String> denied) {
                        game.add("denied " + denied);
                    }

                    @Override
                    public void onPermissionsPermanentlyDenied(List<String> denied) {
                        game.add("permanently denied " + denied);
                    }
                });
        idle();
        assertEquals(List.of("granted [android.permission.WAKE_LOCK]", "denied [android.permission.CAMERA]"), game);
    }
}
