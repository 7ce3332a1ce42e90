/*
 * Hosts the Unity player and links it to Q1SDKWrapper, Facebook app links and the device queries
 * that game code calls. On the first creation in a process, it registers SDK listeners and reads
 * manifest meta-data. It also resolves a host name on a short-lived thread to choose a region, and
 * records device memory, all before the Unity engine is created. After that, each lifecycle
 * callback is forwarded to the wrapper. Deep links from the launch intent and from deferred
 * Facebook app links become one string, which is either queued or handed to the DeepLinkCallback.
 * A layout listener and the screen-size fields share state with the size and keyboard getters, and
 * a chosen region is kept in shared preferences so later launches reuse it.
 */
package com.q1.ext;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.applinks.AppLinkData;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.push.server.data.RemoteMessage;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.startup.Q1AppInitializer;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.support.Q1SDKWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1UnityActivity extends UnityPlayerActivity {
    private static final String LOG_TAG = "Q1UnityActivity";
    Class MessageForwardingService = null;
    /**
     * Set from the Q1Debug meta-data, false when absent; when true, resetLocalRegionID sets region
     * 4 and ignores saved and resolved regions.
     */
    Boolean Q1Debug = false;
    static Boolean inited = false;
    /**
     * Read from the PayType meta-data, default 1.
     */
    int payType = 1;
    /**
     * Manifest RegionCode, default -1; it is used as the region only when nothing is saved and the
     * resolved address is in neither list, and it is never saved.
     */
    int RegionCode = -1;
    /**
     * Read through ExtUtils under ChannelType with default 0 and passed to the wrapper; IsKorea
     * and IsVietnam test it.
     */
    int channelType = 0;
    /**
     * Static, so the listeners registered once per process reach whichever callback was registered
     * last, from any activity instance.
     */
    static CommonCallback commonCallback;
    /**
     * Null until RegisterDeepLink; while it is null, dealAppLinkUri queues links in deepLinkMsg.
     */
    DeepLinkCallback deepLinkCallback;

    /**
     * Opened lazily by saveLocalRegionID and getSaveRegionID, both on the localContextSp file.
     */
    SharedPreferences sp = null;
    PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Q1SDKWrapper.trackEvent("activity_on_create", "");
        // inited is static, so this setup runs once per process. A recreated activity skips it and
        // reuses the listeners already registered; commonCallback is static too, so they reach the
        // callback that the current activity was given.
        if (inited == false) {
            SDKPayApi.getInstance().setGooglePointsListener(new GooglePointsListener() {
                @Override
                public void showDialog(GooglePointsData[] googlePointsData) {
                    // An empty array skips the loop, so neither the wrapper nor the callback hears
                    // of it.
                    int size = googlePointsData.length;
                    for (int i = 0; i < size; ++i) {
                        String jsonString = googlePointsData[i].getOriginalJson();
                        // The first entry whose JSON parses and has a productId hands on the whole
                        // set and fires the callback once; the entries after it are not read.
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String gameProductId = jsonObject.getString("productId");
                            Log.d("onCreate ", "setGooglePointsListener productId=" + gameProductId + ",count=" + size);
                            Q1SDKWrapper.setGooglePointsData(googlePointsData);
                            if (commonCallback != null) {
                                commonCallback.OnGooglePointData();
                            }
                            break;
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            });
            // Both review callbacks have empty bodies; the registration is all that happens here.
            SDKLoginApi.getInstance().setAwReviewListener(new ReviewListener() {

                @Override
                public void onInitSuccess() {

                }

                @Override
                public void OnComplete() {

                }
            });
            // Meta-data is read first so Q1Debug and RegionCode are set before the first region
            // choice.
            readMetaDataFromActivity();
            // First pass, before resolution: defaultDNS still holds its initial value, which is in
            // neither list, so with no saved region only a non-negative RegionCode sets a region.
            resetLocalRegionID();
            // The lookup runs off the main thread; on success defaultDNS becomes the resolved
            // address and the region is chosen again, so a match in IsNA or IsSEA sets and saves
            // region 1 or 2, possibly after onCreate has returned.
            resolveDNSThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    InetAddress address = null;
                    try {
                        address = InetAddress.getByName("pub-login.game-service.example");
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                        System.out.println("获取失败");
                    }
                    if (address != null) {
                        defaultDNS = address.getHostAddress();
                        Log.d("Unity   ", "defaultDNS " + defaultDNS);
                    }
                    resetLocalRegionID();
                }
            });
            resolveDNSThread.start();
            channelType = ExtUtils.getInt("ChannelType", 0);
            Q1SDKWrapper.setChannelType(channelType);
            readMetaDataFromActivity();
            try {
                // Waits at most 120 ms, so a quick lookup settles the region before the engine
                // starts; a slower one finishes on its own later, and an interrupt only prints the
                // trace.
                resolveDNSThread.join(120);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes, so this gives KiB: 4294967296 bytes reports 4194304.
            long memSize = memoryInfo.totalMem/1024;
            // The JSON is built by hand as one key, for example {"system_memory_size":4194304}.
            ReportApi.registerSuperProperties("{\"system_memory_size\":"+memSize+"}");
            Log.d("Unity   ", "通知监听");
            // The push listener only logs incoming messages and the token.
            SDKApi.getInstance().setPushListener(new FirebaseExt.FirebaseListener() {

                @Override
                public void onMessageReceived(RemoteMessage remoteMessage) {
                    Log.d("Unity   ", "onMessageReceived " + remoteMessage);
                }

                @Override
                public void onComplete(String token) {
                    Log.d("Unity   ", "getFirebaseToken获取 " + token);
                }

                @Override
                public void onDeletedMessages() {

                }
            });
        }
        // Outside the one-time block, so every new activity handles its own launch intent; before
        // RegisterDeepLink the link is queued.
        dealAppLink();
        inited = true;
        Log.d("Unity   ", "activity onCreate called!");
        Q1SDKWrapper.trackEvent("engine_create_start", "");
        // Setup and link handling run before the engine is created here; the initializer and the
        // wrapper run after it, and the wrapper is given UnityPlayer.currentActivity.
        super.onCreate(savedInstanceState);
        Log.d("Unity   ", "Q1AppInitializer discoverAndInitialize");
        Q1AppInitializer.getInstance(this).discoverAndInitialize();
        Q1SDKWrapper.trackEvent("engine_create_end", "");
        Log.d("Unity   ", "Q1SDKWrapper onCreate");
        Q1SDKWrapper.onCreate(UnityPlayer.currentActivity, savedInstanceState);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // The lock keeps the screen on and wakes it when acquired. It is held while the activity
        // is started: onStop releases it, onStart takes it again and onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "==KeepScreenOn==");
        // Not reference counted, so one release undoes any number of acquires, and the acquire in
        // onStart after the one below needs no second release.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        initFacebook();
        InitWindowVisibleBottom();

        // Cached for LoadBytes, which also fills it lazily if still null.
        assetManager = getAssets(); //获取到application的manager
    }

    /**
     * Priority: debug forces region 4; otherwise a saved region wins; otherwise an address in IsNA
     * gives 1 and one in IsSEA gives 2, each saved; otherwise a non-negative RegionCode is set but
     * not saved. If none applies, no region is set.
     */
    private void resetLocalRegionID() {
        if (Q1Debug == false) {
            // Any stored value of 0 or more counts as saved, and each call reads the preferences
            // again.
            if (getSaveRegionID() >= 0){
                Log.d("Unity   ", "getSaveRegionID "+getSaveRegionID());
                Q1SDKWrapper.setRegion(getSaveRegionID());
            }else {
                if (IsNA()) {
                    Log.d("Unity   ", "setRegionLocal1 " + 1);
                    Q1SDKWrapper.setRegion(1);
                    saveLocalRegionID(1);
                } else if (IsSEA()) {
                    Log.d("Unity   ", "setRegionLocal2 " + 2);
                    Q1SDKWrapper.setRegion(2);
                    saveLocalRegionID(2);
                } else if (RegionCode >= 0) {
                    Log.d("Unity   ", "setRegionLocal3 " + RegionCode);
                    Q1SDKWrapper.setRegion(RegionCode);
                }
            }

        } else {
            Q1SDKWrapper.setRegion(4);
        }
    }

    /**
     * Synchronized with dealAppLinkUri, so a link cannot arrive between the assignment and the
     * flush. Null clears the callback and keeps the queue; a real callback receives the queued
     * links in arrival order, and then the queue is emptied.
     */
    public synchronized void RegisterDeepLink(DeepLinkCallback callback) {
        deepLinkCallback = callback;
        if (deepLinkCallback == null) {
            return;
        }
        int size = deepLinkMsg.size();
        for (int i=0; i< size; i++) {
            deepLinkCallback.OnUserActivity(deepLinkMsg.get(i));
        }
        deepLinkMsg.clear();
    }

    /**
     * Class.forName probes for the Facebook SDK; if it or any later step throws, the Throwable is
     * only logged and the activity goes on without Facebook. A deferred link goes through the same
     * queue-or-deliver path as the launch intent.
     */
    private void initFacebook() {
        try {
            Class.forName("com.facebook.CallbackManager");
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            AppLinkData.fetchDeferredAppLinkData( this, new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    if (appLinkData == null) {
                        Log.d("Unity    ", "appLinkData is null");
                        return;
                    }
                    Uri dl = appLinkData.getTargetUri();
                    Log.d("Unity    ", "deal deferred app link");
                    dealAppLinkUri(dl);
                }
            } );
        } catch (Throwable e)  {
            e.printStackTrace();
            Log.d("Unity   ", "not init FacebookSdk and AppLinkData");
        }
    }

    /**
     * finish alone leaves the process running; killing it and then calling System.exit ends it at
     * once, so later lifecycle callbacks such as onDestroy may not run.
     */
    public void QuitGame() {
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Turns on Facebook SDK debug mode and app-event logging for the whole process.
     */
    public void OpenFbEventLog() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Log.d("Unity   ", "OpenFbEventLog in java");
    }

    /**
     * Links waiting for a DeepLinkCallback; only the synchronized methods touch it.
     */
    ArrayList<String> deepLinkMsg = new ArrayList<String>();
    public synchronized void dealAppLinkUri(Uri dl) {
        if (dl == null) {
            Log.d("Unity    ", "deep link uri is null");
            return;
        }

        String baseLink = dl.toString();
        if (baseLink.length() == 0) {
            Log.d("Unity    ", "deep link is empty");
            return;
        }

        String host = dl.getHost();
        String query = dl.getQuery();
        String fragment = dl.getFragment();

        // Joins the full link, host, query and fragment with '|', and a missing part becomes the
        // text null. A link with host h, query x=1 and no fragment gives link|h|x=1|null.
        String unityLink = baseLink +"|" + host +"|" + query +"|" + fragment;
        Log.d("Unity    ", "deep link:" + unityLink);
        if (deepLinkCallback == null) {
            deepLinkMsg.add(unityLink);
            return;
        }
        deepLinkCallback.OnUserActivity(unityLink);
    }

    public void dealAppLink() {
        Intent unityIntent = this.getIntent();
        // Uses the intent that created this activity; a null data URI is logged and ignored by
        // dealAppLinkUri.
        Uri dl = unityIntent.getData();
        Log.d("Unity    ", "deal app link");
        dealAppLinkUri(dl);
    }

    /**
     * Returns the Unity player's current activity, which the static helpers use and which need not
     * be this instance.
     */
    public static Activity getUnityActivity_() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Takes the lock again after onStop released it; with no reference counting, a repeated
     * acquire is harmless.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        Q1SDKWrapper.trackEvent("activity_on_start", "");
        Q1SDKWrapper.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        onWindowFocusChanged(true);
        Q1SDKWrapper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Q1SDKWrapper.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wakeLock != null) {
            wakeLock.release();
        }
        Q1SDKWrapper.onStop();
    }

    /**
     * Returns "" if the package is not found; the label is cast to String.
     */
    public String getAppName() {
        String appName = "";
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0);
            appName = (String) this.getPackageManager().getApplicationLabel(applicationInfo);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Reads the Q1_Pid integer meta-data; Bundle.getInt gives 0 when the key is absent, and a
     * lookup failure also leaves 0.
     */
    public int getPid() {
        int pid = 0;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            pid = bundle.getInt("Q1_Pid");
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pid;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Q1SDKWrapper.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Q1SDKWrapper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Unity   ", "onActivityResult!");
        super.onActivityResult(requestCode, resultCode, data);
        Q1SDKWrapper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When MessageForwardingService is set, the new intent's extras and data are resent to it as a
     * C2DM receive action before the wrapper sees the intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("Unity   ", "onNewIntent!");
        if (MessageForwardingService != null) {
            Intent forwardIntent = new Intent(this, MessageForwardingService);
            forwardIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
            forwardIntent.putExtras(intent);
            forwardIntent.setData(intent.getData());
            startService(forwardIntent);
        }
        Q1SDKWrapper.onNewIntent(intent);
    }

    /**
     * Called twice in the one-time setup; absent keys fall back to false, -1 and 1.
     */
    private void readMetaDataFromActivity() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            Q1Debug = metaData.getBoolean("Q1Debug");
            RegionCode = metaData.getInt("RegionCode", -1);
            payType = metaData.getInt("PayType", 1);
            Log.i("Unity   ","Q1Debug:" + Q1Debug);
            Log.i("Unity   ","RegionCode:" + RegionCode);
            Log.i("Unity   ","payType:" + payType);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * checkCallingOrSelfPermission also counts this app's own grants, so the result is true when
     * either the caller or this app holds the permission.
     */
    public boolean checkDevicePermission(String permissionName) {
        boolean hasPermission = checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
        Log.d("Unity   ", "checkDevicePermission:" + permissionName + " is " + hasPermission);
        return hasPermission;
    }

    /**
     * Shares the file through the FileProvider authority packageName + ".fileprovider" and opens
     * the installer with read access. If anything throws, for example a path outside the
     * provider's configured paths, it opens the store page instead: first the market scheme, then
     * the web page, and nothing if neither resolves.
     */
    public static void installApk(String path) {
        Activity unityActivity = Q1UnityActivity.getUnityActivity_();
        Log.i("Unity ", unityActivity.getPackageName() + " begin install " + path);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Log.w("ContentValues", "版本大于 N ，开始使用 fileProvider 进行安装");
            Uri contentUri = FileProvider.getUriForFile(unityActivity,unityActivity.getPackageName() + ".fileprovider", file);
            unityActivity.grantUriPermission(unityActivity.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            unityActivity.startActivity(intent);
        }catch (Exception e){
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("market://details?id=" + unityActivity.getPackageName()));
            if (storeIntent.resolveActivity(unityActivity.getPackageManager()) != null) {//可以接收
                unityActivity.startActivity(storeIntent);
            }else {
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + unityActivity.getPackageName()));
                if (storeIntent.resolveActivity(unityActivity.getPackageManager()) != null) {//可以接收
                    unityActivity.startActivity(storeIntent);
                }
            }
        }

    }

    /**
     * Opens the system details screen for the given package in a new task, started from the Unity
     * activity.
     */
    public static void gotoAppSetting(String packageName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        getUnityActivity_().startActivity(intent);
    }

    /**
     * Schedules the launch intent 1 ms ahead on an RTC alarm and finishes this activity;
     * FLAG_ONE_SHOT lets the pending intent fire once.
     */
    public void reboot() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1, pendingIntent);
        finish();
    }


    public void toastMessage(String message) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the default locale's country code, for example "US", or "" when the locale has none.
     */
    public String getCountryZipCode() {
        return Locale.getDefault().getCountry();
    }

    public String getLocalLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The short standard-time name of the default zone, for example "GMT+08:00" for a zone with no
     * abbreviation.
     */
    public String getTimezoneStr() {
        java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
        return timeZone.getDisplayName(false, java.util.TimeZone.SHORT);
    }

    /**
     * True for channel types 3 and 5.
     */
    boolean IsKorea() {
        return channelType == 3 || channelType == 5;
    }

    boolean IsVietnam() {
        return channelType == 7;
    }

    /**
     * The initial value is in neither list below, so a region choice made before the lookup
     * finishes falls through; a successful lookup replaces it.
     */
    String defaultDNS = "203.0.113.0";
    /**
     * Exact string comparison of the resolved address against a fixed list; IsSEA works the same
     * way.
     */
    public boolean IsNA() {
        return defaultDNS.equals("203.0.113.1") || defaultDNS.equals("203.0.113.5") || defaultDNS.equals("203.0.113.6");
    }

    public boolean IsSEA() {
        return defaultDNS.equals("203.0.113.2") || defaultDNS.equals("203.0.113.3") || defaultDNS.equals("203.0.113.4") || defaultDNS.equals("203.0.113.7") || defaultDNS.equals("203.0.113.8");
    }

    /**
     * The listener fires on every global layout pass and measures against getScreenHeight, which
     * prefers the size stored in onConfigurationChanged.
     */
    public void InitWindowVisibleBottom() {
        final View parentView = getWindow().getDecorView();
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 当键盘弹出隐藏的时候会 调用此方法。
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                parentView.getWindowVisibleDisplayFrame(r);
                final int screenHeight = getScreenHeight();// 屏幕高度
                // Example: on a 2400 px screen, a visible bottom of 1500 gives 900, which is above
                // 480, so keyboardHeight becomes 900.
                final int heightDifference = screenHeight - r.bottom;

                // The gap only counts as a keyboard when it exceeds a fifth of the screen, which
                // is 480 px on a 2400 px screen. A smaller gap leaves keyboardHeight at its last
                // value, so the value stays after the keyboard hides, and keeps r.bottom as the
                // window's visible bottom without a keyboard.
                if (Math.abs(heightDifference) > screenHeight / 5) {
                    keyboardHeight = heightDifference;
                } else {
                    windowVisibleBottomWithoutKeyboard = r.bottom;
                }
            }
        });
    }
    /**
     * Static, so the measured values outlive a recreated activity and are shared by all instances.
     */
    static int windowVisibleBottomWithoutKeyboard = 0;
    static int keyboardHeight = 0;

    /**
     * 0 until a keyboard is first detected; after that, the last height measured.
     */
    public int GetKeyboardHeight() {
        return keyboardHeight;
    }
    public int GetWindowVisibleBottom() {
        return windowVisibleBottomWithoutKeyboard;
    }

    /**
     * Multiplies dp by the display density and truncates: 360 dp at density 3 gives 1080 px.
     */
    public int dpToPx(Context context, float f){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                f, context.getResources().getDisplayMetrics());
    }

    /**
     * Replaces any earlier callback for the whole process, including the Google points listener's
     * target.
     */
    public void RegisterCommonCallback(CommonCallback cb) {
        commonCallback = cb;
    }


    /**
     * 0 until the first configuration change; until then, the size getters measure the default
     * display.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes come from the application's current configuration, converted with the Unity
        // activity's metrics; newConfig is only logged.
        Configuration config = getApplication().getResources().getConfiguration();
        Activity activity = Q1UnityActivity.getUnityActivity_();
        screenWidth = dpToPx(activity, config.screenWidthDp);
        screenHeight = dpToPx(activity, config.screenHeightDp);
        Log.i("config","newConfig.screenHeightDp:" + newConfig.screenHeightDp
                + ", newConfig.screenWidthDp" + newConfig.screenWidthDp
                + ",screenWidth" + screenWidth
                + ",screenHeight" + screenHeight
                + ",commonCallback："+ commonCallback);
        if (commonCallback != null) {
            commonCallback.OnConfigurationChanged();
        }
    }

    /**
     * Returns the size cached by onConfigurationChanged when positive, otherwise the default
     * display's height; getScreenWidth works the same way.
     */
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        if (screenHeight > 0) {
            return screenHeight;
        }

        Rect rect = new Rect();
        display.getRectSize(rect);
        return rect.height();
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        if (screenWidth > 0) {
            return screenWidth;
        }

        Rect rect = new Rect();
        display.getRectSize(rect);
        return rect.width();
    }


    /**
     * The decor view's measured size, 0 before the first measure pass.
     */
    public int getDisplayHeight() {
        return getWindow().getDecorView().getMeasuredHeight();
    }

    public int getDisplayWidth() {
        return getWindow().getDecorView().getMeasuredWidth();
    }

    /**
     * Looks up the platform status_bar_height dimension by name, and returns 0 if it is absent.
     */
    public int getStatusbarHeight() {
        int result = 0;
        Resources resources = getApplication().getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Q1SDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Releases the lock before the engine is torn down, and the wrapper is told after
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        Q1SDKWrapper.trackEvent("activity_on_destroy", "");
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onDestroy();
        Q1SDKWrapper.onDestroy();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a
     * getSaveRegionID right after it sees the new id.
     */
    public void saveLocalRegionID(int id) {
        if (sp == null) {
            sp = getSharedPreferences("localContextSp", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("region_id",id);
        editor.apply();
        Log.i("Unity   ", "SaveRegionID:" + id);
    }

    /**
     * -1 means nothing saved; any value of 0 or more is taken as a saved region.
     */
    public int getSaveRegionID() {
        if (sp == null) {
            sp = getSharedPreferences("localContextSp", Context.MODE_PRIVATE);
        }
        return sp.getInt("region_id", -1);
    }

    static Thread resolveDNSThread;

    /**
     * Filled in onCreate, or lazily by LoadBytes if that runs first.
     */
    protected AssetManager assetManager = null;
    @Override
    public String getPackageName() {
        if (getApplication() == null) {
            Log.d("Unity ", "getPackageName: getApplication is null");
            return "com.xx.xx";
        }
        Log.d("unity ", "getPackageName: " + getApplication().getPackageName());
        return getApplication().getPackageName();
    }

    /**
     * Every value becomes its toString, so nested objects turn into JSON text; an empty string or
     * invalid JSON gives an empty map.
     */
    private HashMap stringToHashMap(String string) {
        if (string.isEmpty()) {
            return new HashMap();
        }
        try {
            JSONObject jsonObject = new JSONObject(string);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            Iterator it = jsonObject.keys();
            String key;
            while (it.hasNext()) {
                // 获得key
                key = it.next().toString();
                hashMap.put(key, jsonObject.get(key).toString());
            }
            return hashMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HashMap();
    }

    public byte[] LoadBytes(final String filename) {
        byte[] buffer;
        try {
            // Example: "x/assets/data/a.bin" gives idx 2, and the substring from 2 + 7 = 9 is
            // "data/a.bin". Without "assets", idx is -1 and substring throws
            // StringIndexOutOfBoundsException, which the IOException handler does not catch.
            int idx = filename.indexOf("assets");
            String prefix = filename.substring(0, idx);
            // skip past "assets/" to get the path relative to the asset root
            String newName = filename.substring(prefix.length() + 7, filename.length());
            if (assetManager == null) {
                assetManager = getAssets();
            }
            // The asset is read to its end, as available() and one read() need not cover a
            // compressed one. On an IOException, the stream is closed and null is returned.
            try (InputStream inputStream = assetManager.open(newName)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int count; (count = inputStream.read(chunk)) != -1; ) {
                    bytes.write(chunk, 0, count);
                }
                buffer = bytes.toByteArray();
            }
            return buffer;
        } catch (IOException ex) {
            Log.d("LoadBytes   ", ex.getMessage() + filename);
            return null;
        }

    }
}
