/*
 * Static facade through which the game drives the SDK: startup configuration, activity lifecycle
 * forwarding, login and account binding, payment, event and profile reporting, customer-service
 * (AIHelp) calls and product-price lookups. Requests go out to the SDK's API singletons. Results
 * come back through the static listener objects below, which relay them to CallbackMgr. The game's
 * own callbacks are registered with CallbackMgr around each request. Shared static state includes
 * the Application kept by init, the channelType and isChannel flags set by setters, the Adjust
 * session id, and pending Google purchase records. setChannelType must run before init to reach
 * the init configuration, and the login, pay and share listeners are attached only in onCreate.
 */
package com.q1.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKCustomerApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.SDKShareApi;
import com.q1.sdk.ad.server.callback.OnAdjustListener;
import com.q1.sdk.ad.server.data.AdFunConfig;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;
import com.q1.sdk.business.open.SDKOpenApi;
import com.q1.sdk.callback.CallbackMgr;
import com.q1.sdk.callback.IQ1BindingCallback;
import com.q1.sdk.callback.IQ1QueryDetailCallback;
import com.q1.sdk.callback.IQ1ReviewListenerCallback;
import com.q1.sdk.callback.IQ1SDKAIHelpOnMessageCountArrivedCallback;
import com.q1.sdk.callback.IQ1SDKCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.IQ1SdkProductsInfoCallback;
import com.q1.sdk.callback.IQ1SdkUMPCallback;
import com.q1.sdk.callback.IQ1ShareCallback;
import com.q1.sdk.callback.Q1SDKListener;
import com.q1.sdk.cmp.server.callback.GoogleCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.callback.SessionCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.open.SDKOpenCacheApi;
import com.q1.sdk.open.SDKOpenCmpApi;
import com.q1.sdk.open.SDKOpenCustomerApi;
import com.q1.sdk.open.SDKOpenLoginApi;
import com.q1.sdk.open.SDKOpenPayApi;
import com.q1.sdk.open.SDKOpenReportApi;
import com.q1.sdk.open.SDKOpenShareApi;
import com.q1.sdk.open.SDKOpenUnitedApi;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1SDKWrapper {

    public static final String TAG = Q1SDKWrapper.class.getSimpleName();

    /**
     * Debug key
     */
    private static final String DEBUG_KEY = "Q1Debug";

    private static boolean m_isDebug = false;

    /**
     * Q1_ENVIRONMENT_TAG key
     */
    private static final String Q1_ENVIRONMENT_TAG = "Q1_ENVIRONMENT";

    /**
     * Google purchase records stored by setGooglePointsData. getProductIds reads them, and
     * requestGooglePoints hands them to the pay API and then sets the field back to null, so a
     * stored batch is submitted by at most one accepted call.
     */
    private static GooglePointsData[] googlePointsDatas;

    /**
     * Gate for the channel-only paths. While false (the default until isChannel(true) is called),
     * onNewIntent, onWindowFocusChanged, onRestart, awLogin, getThirdUserInfo, thirdAdReport and
     * thirdGameReport return early without reaching the SDK.
     */
    private static boolean isChannel = false;

    /**
     * Login listener that onCreate installs on the SDK. It splits each outcome into the binding or
     * the login stream of CallbackMgr, so a single SDK listener can serve both account binding and
     * sign-in.
     */
    private static SDKLoginCallback sdkLoginCallback = new SDKLoginCallback() {
        /**
         * 登录成功回调
         */
        @Override
        public void onSuccess(LoginResult result) {
            Log.d(TAG, "SDKLoginCallback() called onSuccess: reult = [" + result + "]");
            // A successful result flagged as a binding is dispatched whole to binding callbacks.
            // Any other success passes only its UserInfo to login callbacks.
            if (result.isBinding()) {
                CallbackMgr.dispatchBindingSuc(result);
            } else {
                UserInfo mUserInfo = result.getUserInfo();
                mUserInfo.getExtra();
                CallbackMgr.dispatchLoginSuc(mUserInfo);
            }
        }

        /**
         * 各种登录错误回调
         */
        @Override
        public void onError(LoginError error) {
            int errorCode = error.getErrorCodeInt();
            String tipMessage = error.getTipMessage();
            String devMessage = error.getErrorMessage();
            Log.d(TAG, "SDKLoginCallback() called onError: " + "errorCode = " + errorCode
                    + "; tipMessage = " + tipMessage + "; devMessage = " + devMessage);
            // A BindingError goes to binding callbacks as the full error object. Every other login
            // error is reduced to its int code and tip message, and the developer message is only
            // logged.
            if (error instanceof BindingError) {
                CallbackMgr.dispatchBindingFailed(error);
            } else {
                CallbackMgr.dispatchLoginFailed(error.getErrorCodeInt(), error.getTipMessage());
            }
        }

        @Override
        public void onLogout() {
            Log.d(TAG, "SDKLoginCallback() called onLogout");
            // When the SDK reports a logout, it reaches the game as a switch-account event rather
            // than as a login failure.
            CallbackMgr.dispatchSwitchAccount();
        }
    };

    /**
     * pay callback
     */
    private static SDKPayCallback sdkPayCallback = new SDKPayCallback() {
        /**
         * 支付成功回调
         */
        @Override
        public void onSuccess(PayResult result) {
            Log.d(TAG, "SDKPayCallback() called onSuccess: reult = [" + result + "]");
            CallbackMgr.dispatchPaySuc(result);
        }

        /**
         * 支付错误回调
         */
        @Override
        public void onError(PayError error) {
            int errorCode = error.getErrorCodeInt();
            String tipMessage = error.getTipMessage();
            String devMessage = error.getErrorMessage();
            Log.d(TAG, "SDKPayCallback() called onError: "
                    + "errorCode = " + errorCode + "; tipMessage = " + tipMessage
                    + "; devMessage = " + devMessage);
            CallbackMgr.dispatchPayFailed(error.getErrorCodeInt(), error.getTipMessage());
        }
    };
    /**
     * 调用启动的隐私协议接口
     */
    private static GoogleCmpListenter googleCmpListenter = new GoogleCmpListenter() {
        /**
         * 收到用户同意隐私协议回调
         * @param status 隐私协议内容
         */
        @Override
        public void onAgreePolicy(PrivacyStatus status) {
            Log.d(TAG, "收到用户同意隐私协议回调: " + status.getStatus());
            CallbackMgr.dispatchAgreePolicy(status);
        }

        /**
         * 收到可以开始初始化admob的回调
         */
        @Override
        public void initializeMobileAdsSdk() {
            Log.d(TAG, "收到可以开始初始化admob的回调");
            CallbackMgr.dispatchInitializeMobileAdsSdk();
        }

        /**
         * 收到传给adjust、firebase的回调
         * @param dma 加入adjust、firebase的参数
         */
        @Override
        public void sendDmaData(UmpDma dma) {
            Log.d(TAG, "收到传给adjust、firebase的回调:" + GsonUtils.toJson(dma));
            CallbackMgr.dispatchSendDmaData(dma);
        }
    };
    /**
     * Share listener that fbSetShareCallback registers during onCreate. It maps success, failure
     * (with its message) and cancel one-to-one onto CallbackMgr share dispatches.
     */
    private static ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onSuccess() {
            CallbackMgr.dispatchShareSuc();
        }

        @Override
        public void onFailed(String message) {
            CallbackMgr.dispatchShareFailed(message);
        }

        @Override
        public void onCancel() {
            CallbackMgr.dispatchShareCancel();
        }
    };

    /**
     * 设置默认地区
     */
    private static int sRegionCode = 4;

    /**
     * Application given to init. getString depends on it and returns an empty string while it is
     * null.
     */
    private static Application sApplication;

    /**
     * Game callbacks stored by aiHelpInit and read by the AihelpCallback that init builds. Both
     * stay null until aiHelpInit runs, and the null checks there drop any event that arrives
     * earlier.
     */
    private static IQ1SDKCallback iq1SDKCallback;
    private static IQ1SDKAIHelpOnMessageCountArrivedCallback messageCountArrivedCallback;
    /**
     * Channel code, 0 by default and changed by setChannelType. init reads it into the SDK
     * configuration, userBindingCallback compares it, and getChannelType returns it.
     */
    private static int channelType = 0;


    /**
     * Adjust session id. It is empty until GetAdjustMap first generates one, and afterwards it
     * keeps that value for the rest of the process.
     */
    static String adjustSessionId = "";

    /**
     * Returns the current id as it is, which is an empty string if GetAdjustMap has not run yet.
     */
    public static String GetAdjustSessionId() {
        return adjustSessionId;
    }
    /**
     * Builds the Adjust property map. On the first call it creates a random UUID as the session
     * id, and later calls reuse it, so every map from one process carries the same "sessionid"
     * along with the app uuid.
     */
    public static Map<String,String> GetAdjustMap() {
        Map<String, String> map = new HashMap<>();
        if(adjustSessionId.isEmpty()){
            adjustSessionId = UUID.randomUUID().toString();
        }
        map.put("sessionid",adjustSessionId);
        map.put("uuid",AppParameter.uuid());
        return map;
    }
    /**
     * Assembles the Adjust entry of the AD function config that init passes to appInit.
     */
    static AdjustConfigData InitAdjust() {
        Log.d(TAG,"adjust initdata");
        adjustSessionId = GetAdjustSessionId();
        Log.d(TAG,"adjustSessionId:["+adjustSessionId+"]");
        // Calling GetAdjustMap here guarantees adjustSessionId is non-empty once init has run.
        Map<String, String> map = GetAdjustMap();
        AdjustConfigData adjustConfigData = new AdjustConfigData();
        adjustConfigData.setProperties(map);
        // Each Adjust event is only logged. launchReceivedDeeplink returns false, and
        // getDeeplinkData does nothing with the Uri.
        adjustConfigData.setListener(new OnAdjustListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Log.d(TAG,"adjustConfigData setListener onFinishedEventTrackingSucceeded");
            }

            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                Log.d(TAG,"adjustConfigData setListener onFinishedEventTrackingFailed");
            }

            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.d(TAG,"adjustConfigData setListener onFinishedSessionTrackingSucceeded");
            }

            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.d(TAG,"adjustConfigData setListener onFinishedSessionTrackingFailed");
            }

            @Override
            public void getDeeplinkData(Uri uri) {
                Log.d(TAG,"adjustConfigData setListener getDeeplinkData");
            }

            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                Log.d(TAG,"adjustConfigData setListener launchReceivedDeeplink");
                return false;
            }

            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                Log.d(TAG,"adjustConfigData setListener onAttributionChanged");
            }
        });
        return adjustConfigData;
    }
    /**
     * init
     */
    public static boolean init(Application sdkApplication) {
        // Stores the application, then calls appInit with log level 1, the current channelType,
        // force binding off, toasts on, an AIHelp callback under CUSTOMER and the Adjust config
        // under AD. It returns true whatever the input.
        Log.d(TAG, "init wrapper");
        sApplication = sdkApplication;
        // A null application is reported as a tracked event, and initialization continues anyway.
        // getString will then keep returning an empty string.
        if(sdkApplication == null){
            Q1SDKWrapper.trackEvent("application_null_error","");
        }
        AdjustConfigData adjustConfigData = InitAdjust();
        AdFunConfig adFunConfig = new AdFunConfig();
        adFunConfig.addConfig(PlatformConstants.Adjust, adjustConfigData);

        boolean canForceBinding = false;
        // channelType is read at this point, so a setChannelType call made after init does not
        // change the configuration the SDK received.
        SDKApi.getInstance().appInit(
                new CommonConfig.CommonConfigBuilder().logLevel(1).channelType(channelType)
                        .canForceBinding(canForceBinding).needShowToast(true)
                        .addFunctionConfig(FunctionConstants.CUSTOMER,
                                new FunctionConfig() {
                                    @Override
                                    public <T> T getFunData() {
                                        // Unchecked cast: the SDK gets this AihelpCallback
                                        // whatever type T it asks for.
                                        return (T) new AihelpCallback() {
                                            @Override
                                            public void onAIHelpInitialized(boolean suc, String data) {
                                                Log.d("onAIHelpInitialized", "aihlep init suc");
                                                // The game's onInitialized fires only if aiHelpInit
                                                // has already stored a callback. The tracking event
                                                // below is sent either way.
                                                if(iq1SDKCallback!=null){
                                                    iq1SDKCallback.onInitialized();
                                                }

                                                Q1SDKWrapper.trackEvent("aihelp_inited","");
                                            }

                                            @Override
                                            public void onNetworkCheckResult(String data) {

                                            }

                                            @Override
                                            public void onMessageCountArrived(int msgCount) {
                                                Log.d("onMessageCountArrived", "msgCount:=" + msgCount);

                                                // Unread counts are forwarded only once aiHelpInit
                                                // has stored a receiver, and counts that arrive
                                                // before that are lost.
                                                if (messageCountArrivedCallback != null) {
                                                    messageCountArrivedCallback.onMessageCountArrived(msgCount);
                                                }
                                            }

                                            @Override
                                            public void onOperationUnreadChanged(boolean isUnread) {

                                            }
                                        };
                                    }
                                }
                        ).addFunctionConfig(FunctionConstants.AD,adFunConfig).build(), sdkApplication);
        return true;
    }
    public static void getLatestSession(SessionCallback callback) {
        // Refreshes the session and passes only the session part of the result to the caller. A
        // logout during the refresh calls neither success nor failure, so the caller gets no
        // answer in that case.
        Log.d(TAG, "getLatestSession");
        SDKLoginApi.getInstance().refreshSession(new LoginFunSDK.LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                callback.success(loginResult.getSession());
            }

            @Override
            public void onError(LoginError err) {
                callback.failure(err);
            }

            @Override
            public void onLogout() {

            }
        });
    }

    public static void initThinkingDate(String appKey, String appId) {
        Log.d(TAG, "initThinkingDate");
    }

    /**
     * Forwards onCreate first and then installs the login, pay and share listeners. SDK results
     * are relayed to CallbackMgr only after this has run.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SDKApi.getInstance().onCreate(activity, savedInstanceState);
        SDKApi.getInstance().setLoginCallback(sdkLoginCallback);
        SDKApi.getInstance().setPayCallback(sdkPayCallback);
        fbSetShareCallback();
    }

    /**
     * @param underAgeOfConsent 是否未达到同意年龄
     */
    public static void showPrivacyPolicy(boolean underAgeOfConsent) {
        // Shows the consent form for Google only, with the static googleCmpListenter receiving the
        // results.
        Log.d(TAG, "showPrivacyPolicy boolean" + underAgeOfConsent);
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.platformConstants = new PlatformConstants[]{PlatformConstants.GOOGLE};
        setting.underAgeOfConsent = underAgeOfConsent;
        SDKOpenCmpApi.showPrivacyPolicy(setting, googleCmpListenter);
    }

    /**
     * Called from onCreate. It is public, so the share listener can also be installed again on its
     * own.
     */
    public static void fbSetShareCallback() {
        SDKOpenShareApi.setShareCallback(shareCallback);
    }

    /**
     * Stores the game's UMP callback in CallbackMgr. This class never dispatches to it directly.
     */
    public static void UMPregisterCallback(IQ1SdkUMPCallback mIQ1SdkUMPCallback) {
        CallbackMgr.registerUmpCallback(mIQ1SdkUMPCallback);
    }

    public static void onResume() {
        // These lifecycle forwards always reach the SDK, unlike onNewIntent, onWindowFocusChanged
        // and onRestart, which depend on isChannel.
        Log.d(TAG, "onResume");
        SDKApi.getInstance().onResume();
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
        SDKApi.getInstance().onStart();
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
        SDKApi.getInstance().onPause();
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
        SDKApi.getInstance().onStop();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
        SDKApi.getInstance().onDestroy();
    }

    public static void requestRateView() {
        Log.d(TAG, "requestRateView");
        SDKOpenApi.requestRateView();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult ");
        SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void requestPermission(String actionName, String[] permissionArray,
                                         PermissionManagerImp.PermissionCallback resultCallback) {
        Log.d(TAG, "requestPermission");
        // Wraps the caller's callback and relays each of the three outcomes to it. A null
        // resultCallback throws NullPointerException at the first SDK report.
        SDKApi.getInstance().requestPermissions(actionName, permissionArray,
                new PermissionManagerImp.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> granted) {
                        resultCallback.onPermissionsGranted(granted);
                    }

                    @Override
                    public void onPermissionsDenied(List<String> denied) {
                        resultCallback.onPermissionsDenied(denied);
                    }

                    @Override
                    public void onPermissionsPermanentlyDenied(List<String> denied) {
                        resultCallback.onPermissionsPermanentlyDenied(denied);
                    }
                });
    }

    public static void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent ");
        // Only channel builds forward new intents to the SDK, and otherwise the intent is just
        // logged.
        if (!isChannel) return;
        SDKApi.getInstance().onNewIntent(intent);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged ");
        if (!isChannel) return;
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    public static boolean hasPermission(String permission) {
        Log.d(TAG, "hasPermission");
        return SDKApi.getInstance().hasPermission(permission);
    }

    public static void login(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "login");
        // The callback is registered before autoLogin starts, so the login result dispatched by
        // sdkLoginCallback has a receiver.
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKOpenLoginApi.autoLogin();
    }

    public static void userBind(int channelType) {
        Log.d(TAG, "userBind  platform：" + channelType);
        // Maps the platform code to a binding target: 2 Facebook, 3 Huawei, 4 Amazon, 10 AiWan
        // (through the open login API), 16 Twitter. Any other value, such as 0 or 7, binds Google.
        // The parameter hides the static channelType field.
        if (channelType == 2) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
        } else if (channelType == 3) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Huawei);
        } else if (channelType == 4) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Amazon);
        } else if (channelType == 10) {
            SDKOpenLoginApi.bindingThird(PlatformConstants.AiWan);
        } else if (channelType == 16) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Twitter);
        } else {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
        }
    }

    public static void userBind(int channelType, IQ1BindingCallback mIQ1BindingCallback) {
        Log.d(TAG, "userBind  platform：" + channelType);
        // The same mapping as the single-argument userBind, but the binding callback is registered
        // first so that sdkLoginCallback's binding dispatch reaches it.
        CallbackMgr.registerBindingCallback(mIQ1BindingCallback);
        if (channelType == 2) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
        } else if (channelType == 3) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Huawei);
        } else if (channelType == 4) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Amazon);
        } else if (channelType == 10) {
            SDKOpenLoginApi.bindingThird(PlatformConstants.AiWan);
        } else if (channelType == 16) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Twitter);
        } else {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
        }
    }

    public static void unBinding(int channelType) {
        Log.d(TAG, "unBinding  platform：" + channelType);
        // Uses the same code-to-platform mapping as userBind, so an unknown code unbinds Google.
        if (channelType == 2) {
            SDKLoginApi.getInstance().unBinding(PlatformConstants.Facebook);
        } else if (channelType == 3) {
            SDKLoginApi.getInstance().unBinding(PlatformConstants.Huawei);
        } else if (channelType == 4) {
            SDKLoginApi.getInstance().unBinding(PlatformConstants.Amazon);
        } else if (channelType == 10) {
            SDKOpenLoginApi.unBinding(PlatformConstants.AiWan);
        } else if (channelType == 16) {
            SDKLoginApi.getInstance().unBinding(PlatformConstants.Twitter);
        } else {
            SDKLoginApi.getInstance().unBinding(PlatformConstants.GOOGLE);
        }
    }

    /**
     * 绑定账号回调
     */
    public static void userBindingCallback(IQ1BindingCallback iBindingCallback) {
        // Registers the callback only when the static channelType equals the CHANNEL_TW3 code, and
        // otherwise the callback is dropped without any log.
        if (channelType == ChannelType.CHANNEL_TW3.getChanelCode())
            CallbackMgr.registerBindingCallback(iBindingCallback);
    }

    /**
     * 游客登陆
     */
    public static void guestLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "guestLogin");
        // Each xxxLogin method here registers the game callback with CallbackMgr first and then
        // starts that platform's login. The outcome comes back through sdkLoginCallback.
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().guestLogin();
    }

    /**
     * google登陆
     */
    public static void googleLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "googleLogin");
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().googleLogin();
    }

    /**
     * Twitter登陆
     */
    public static void twitterLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "twitterLogin");
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().twitterLogin();
    }

    public static void hwLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "hwLogin");
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().hwLogin();
    }

    public static void facebookLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "facebookLogin");
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().facebookLogin();
    }

    public static void amazonLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        Log.d(TAG, "amazonLogin");
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().amazonLogin();
    }

    public static void pay(int serverId, String user, String money, String item, String orderNo,
                           String orderSign, String roleId, String currencyType, String extParams,
                           String description, IQ1SdkPayCallback callback) {
        // Copies the order fields into PayParams with Google as the payment platform and starts
        // the purchase. The outcome reaches the registered callback through sdkPayCallback.
        Log.d(TAG, "pay");
        PayParams payParams = new PayParams();
        payParams.serverId = serverId;
        payParams.userId = user;
        payParams.money = money;
        payParams.orderItem = item;
        payParams.orderNo = orderNo;
        payParams.orderSign = orderSign;
        payParams.roleId = roleId;
        payParams.currencyType = currencyType;
        payParams.extParams = extParams;
        payParams.platformConstants = PlatformConstants.GOOGLE;
        payParams.desc = description;
        Log.d(TAG, "pay-extParams:" + extParams + ",description:" + description);
        SDKPayApi.getInstance().pay(payParams);
        CallbackMgr.registerPayCallback(callback);
    }

    public static void setGooglePointsData(GooglePointsData[] googlePointsData) {
        // Keeps the array reference itself. requestGooglePoints later clears the field, not the
        // array the caller passed in.
        googlePointsDatas = googlePointsData;
    }

    public static GooglePointsData[] getGooglePointsData() {
        return googlePointsDatas;
    }

    public static String[] getProductIds() {
        // Returns null when no records are stored. Otherwise the result has one slot per record,
        // holding the "productId" parsed from that record's original JSON. A record whose JSON
        // fails to parse leaves its slot null, so three records with a bad second one give [a,
        // null, c].
        if (googlePointsDatas != null && googlePointsDatas.length > 0) {
            String[] productIds = new String[googlePointsDatas.length];
            for (int i = 0; i < googlePointsDatas.length; i++) {
                String json = googlePointsDatas[i].getOriginalJson();
                try {
                    productIds[i] = new JSONObject(json).getString("productId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return productIds;
        }
        return null;
    }

    /**
     * 将保存的 Google 购买数据交给 SDK 处理，处理后清空
     */
    public static void requestGooglePoints(String orderNumber, int result) {
        // Rejects the call and keeps the stored data when there are no records, the order number
        // is null, or result is 0 or negative. Only an accepted call submits the records and then
        // clears them.
        if (googlePointsDatas == null || googlePointsDatas.length <= 0 || orderNumber == null || result <= 0) {
            Log.d(TAG, "requestGooglePoints Error！！！");
            return;
        }
        SDKPayApi.getInstance().requestGooglePoints(googlePointsDatas, orderNumber, result);
        googlePointsDatas = null;
    }

    /**
     * trackRoleLogin
     */
    public static void loginInfo(int serverId, int roleId, String roleName, int roleLevel,
                                 String vipLevel, String power) {
        // The int roleId is sent as its decimal string (1024 becomes "1024"). This builds the same
        // role-login event as roleLogin.
        EventParams params = new EventParams.Builder().serverId(serverId)
                .roleId(roleId + "").roleName(roleName).roleLevel(roleLevel).userId(vipLevel)
                .build();
        ReportApi.trackRoleLogin(params);
    }

    /**
     * trackLevelUp
     */
    public static void levelUp(int serverId, int roleId, String roleName, int roleLevel,
                               String vipLevel) {
        EventParams params = new EventParams.Builder().serverId(serverId)
                .roleId(roleId + "").roleName(roleName).roleLevel(roleLevel).userId(vipLevel)
                .build();
        ReportApi.trackLevelUp(params);
    }

    public static void logout() {
        Log.d(TAG, "logout ");
        // Logs out of every signed-in account through the login API.
        SDKLoginApi.getInstance().logoutAll();
    }

    public static void openUrl(String url) {
        Log.d(TAG, "openUrl " + url);
        // Opens the page with the loading indicator on and the close button shown.
        // openUrlAddLoading lets the caller choose both.
        SDKApi.getInstance().openUrl(url, true, false);
    }

    public static void openH5Url(String url) {
        Log.d(TAG, "openH5Url " + url);
        SDKApi.getInstance().openH5Url(url);
    }

    public static void openUrlAddLoading(String url, boolean loading, boolean hideClose) {
        Log.d(TAG, "openUrlAddLoading");
        SDKApi.getInstance().openUrl(url, loading, hideClose);
    }

    public static void startEvent(String uuid, String data) {
        // Sends a start event carrying only the action and extra fields.
        EventParams params = new EventParams.Builder().action(uuid).extra(data).build();
        ReportApi.trackStartEvent(params);
    }

    public static void userEvent(int serverId, int roleId, String roleName, int roleLevel,
                                 String vipLevel, String action, String extra) {
        Log.d(TAG, "SDK userEvent serverId " + serverId + " roleId " + roleId + " roleName "
                + roleName + " roleLevel " + roleLevel + " user " + vipLevel + " action " + action
                + " msg " + extra);
        // Sends a user event with the action and extra, plus role and server fields. roleId is
        // converted to a string as in the other role events.
        EventParams params = new EventParams.Builder().action(action).serverId(serverId)
                .roleId(roleId + "").roleName(roleName).roleLevel(roleLevel)
                .userId(vipLevel).extra(extra).build();
        ReportApi.trackUserEvent(params);
    }

    /**
     * trackCreateRole
     */
    public static void roleCreate(int serverId, int roleId, String roleName, int roleLevel,
                                  String vipLevel) {
        // Builds the create-role event from the same fields as loginInfo and levelUp, and differs
        // only in the ReportApi call.
        EventParams params = new EventParams.Builder().serverId(serverId)
                .roleId(roleId + "").roleName(roleName).roleLevel(roleLevel).userId(vipLevel)
                .build();
        ReportApi.trackCreateRole(params);
    }

    /**
     * trackRoleLogin
     */
    public static void roleLogin(int serverId, int roleId, String roleName, int roleLevel,
                                 String vipLevel) {
        EventParams params = new EventParams.Builder().serverId(serverId)
                .roleId(roleId + "").roleName(roleName).roleLevel(roleLevel).userId(vipLevel)
                .build();
        ReportApi.trackRoleLogin(params);
    }

    public static boolean isIdAuth() {
        Log.d(TAG, "isIdAuth ");
        // Returns the trial flag of the current user as reported by the login API.
        return SDKLoginApi.getInstance().currentUser().isTrial();
    }

    /**
     * @return true：模拟器 false：真机
     */
    public static boolean isEmulator() {
        Log.d(TAG, "isEmulator ");
        return SDKApi.getInstance().isEmulator();
    }

    public static String uuid() {
        // Reads the uuid from the SDK configuration each call and logs it.
        String uuid = SDKApi.getInstance().getConfiguration().getUuid();
        Log.d(TAG, "uuid uuid :" + uuid);
        return uuid;
    }

    public static int getRegion() {
        return 1;
    }

    public static void setRegion(int region) {
        // Codes 0, 1, 2 and 4 are passed straight to AppParameter.setEnvironment. Any other code,
        // for example 5, is stored but leaves the environment unchanged.
        sRegionCode = region;
        Log.d(TAG, "setRegion:  " + sRegionCode);
        if (sRegionCode == 0) {
            AppParameter.setEnvironment(0);
        } else if (1 == sRegionCode) {
            AppParameter.setEnvironment(1);
        } else if (2 == sRegionCode) {
            AppParameter.setEnvironment(2);
        } else if (3 == sRegionCode) {
            // region 3 keeps the current environment
        } else if (4 == sRegionCode) {
            AppParameter.setEnvironment(4);
        }
    }

    public static boolean changeLanguage(int language) {
        return false;
    }


    public static boolean hasAndroidId() {
        return true;
    }

    /**
     * 获取 appId
     */
    public static String appId() {
        // The configuration is fetched once so that the logged appId and the returned appId come
        // from the same object.
        Configuration configuration = getConfiguration();
        Log.d(TAG, "appId " + configuration.getAppId());
        return configuration.getAppId();
    }

    /**
     * 获取统一配置类
     * 包含appId、appKey、pid
     */
    public static Configuration getConfiguration() {
        Log.d(TAG, "getConfiguration ");
        // Every accessor below (appKey, pid, radid, rsid) goes through this method, so each call
        // logs and reads a fresh configuration.
        return SDKApi.getInstance().getConfiguration();
    }

    /**
     * 获取 appKey
     */
    public static String appKey() {
        Log.d(TAG, "appKey");
        return getConfiguration().getAppKey();
    }

    /**
     * 获取 pid
     */
    public static int pid() {
        Log.d(TAG, "pid " + getConfiguration().getPid());
        // pid, radid and rsid each fetch the configuration twice, once for the log line and once
        // for the returned value.
        return getConfiguration().getPid();
    }

    public static String radid() {
        Log.d(TAG, "radid " + getConfiguration().getRadid());
        return getConfiguration().getRadid();
    }

    public static String rsid() {
        Log.d(TAG, "rsid " + getConfiguration().getRsid());
        return getConfiguration().getRsid();
    }

    /**
     * 是否游客登录
     */
    public static boolean visitor() {
        Log.d(TAG, "visitor " + SDKLoginApi.getInstance().visitor());
        // Asks the login API twice, once for the log line and once for the result.
        return SDKLoginApi.getInstance().visitor();
    }

    /**
     * 获取设备imeiMd5
     */
    public static String imeiMD5() {
        Log.d(TAG, "imeiMD5 " + SDKApi.getInstance().getConfiguration().getImeiMd5());
        return SDKApi.getInstance().getConfiguration().getImeiMd5();
    }

    public static String getEmail() {
        return "";
    }

    public static void clearCache() {
        Log.d(TAG, "clearCache ");
        // Clears the cached Google and Facebook login data through the login API.
        SDKLoginApi.getInstance().clearGoogleAndFbCache();
    }

    public static void startTrack(int serverId, double amount, String currencyType, int level, int memberLevel, int rank, String extra) {
        // Argument order differs from the wrapper's signature: extra moves to the front of
        // ReportApi.login's parameters.
        ReportApi.login(extra, serverId, amount, currencyType, level, memberLevel, rank);
    }

    public static void trackCreateRole(int channelId, String roleName, double amount, String currencyType, int level, int memberLevel, int rank, int vipLevel, String extra, String group) {
        // Here group moves to the front, and the other arguments follow in the wrapper's order.
        ReportApi.createRole(group, channelId, roleName, amount, currencyType, level, memberLevel, rank, vipLevel, extra);
    }

    public static void trackEvent(String eventName, String jsonParams) {
        // Plain named-event report. init and getString also use it to report their own error
        // events.
        ReportApi.track(eventName, jsonParams);
    }

    public static void trackUpdateTotalRevenue(int moneyAmount) {
        ReportApi.updateTotalRevenue(moneyAmount);
    }

    public static void trackUpdateName(String name) {
        ReportApi.updateName(name);
    }

    public static void trackLevelUp(int level) {
        ReportApi.levelUp(level);
    }

    public static void trackVipLevelUp(int vipLevel) {
        ReportApi.vipLevelUp(vipLevel);
    }

    public static void userAdd(String propertyKey, String value) {
        // The overload chosen by the value's type picks the operation: a String value is appended
        // to the profile property, and a long value is added to it.
        ReportApi.profileAppend(propertyKey, value);
    }

    public static void userAdd(String propertyKey, long price) {
        ReportApi.profileIncrement(propertyKey, price);
    }

    public static void userSet(String propertyKey, String value) {
        // Overwrites the property. One overload per value type, plus a single-string form that
        // passes a whole properties string.
        ReportApi.profileSet(propertyKey, value);
    }

    public static void userSet(String propertyKey, long price) {
        ReportApi.profileSet(propertyKey, price);
    }

    public static void userSet(String propertyKey, double price) {
        ReportApi.profileSet(propertyKey, price);
    }

    public static void userSet(String propertyKey, boolean price) {
        ReportApi.profileSet(propertyKey, price);
    }

    public static void userSet(String properties) {
        ReportApi.profileSet(properties);
    }

    public static void userSetOnce(String properties) {
        // Set-once variants mirror userSet but go to profileSetOnce, and there is no float or int
        // overload.
        ReportApi.profileSetOnce(properties);
    }

    public static void userSetOnce(String propertyKey, String value) {
        ReportApi.profileSetOnce(propertyKey, value);
    }

    public static void userSetOnce(String propertyKey, long price) {
        ReportApi.profileSetOnce(propertyKey, price);
    }

    public static void userSetOnce(String propertyKey, boolean price) {
        ReportApi.profileSetOnce(propertyKey, price);
    }

    public static void userSetOnce(String property, double amount) {
        ReportApi.profileSetOnce(property, amount);
    }

    public static void setSuperProperties(String properties) {
        // Registers properties that the reporting SDK attaches as super properties.
        ReportApi.registerSuperProperties(properties);
    }

    public static String getString(String name) {
        // With no Application from init, this reports "get_string_error" and returns an empty
        // string.
        if (sApplication == null) {
            trackEvent("get_string_error", "");
            Log.d(TAG, "sApplicationContext is null");
            return "";
        }
        // Looks up the string resource by name. getIdentifier returns 0 for an unknown name, and
        // getString(0) then throws Resources.NotFoundException.
        int identifier = sApplication.getResources()
                .getIdentifier(name, "string", sApplication.getPackageName());
        return sApplication.getString(identifier);
    }

    public static void aiHelpShowConversation(int type, String storyNodeUserSay, String welcomeHelpTip,
                                              boolean enable) {
        Log.d(TAG, "aiHelpShowConversation type " + type + " storyNodeUserSay " + storyNodeUserSay
                + " welcomeHelpTip " + welcomeHelpTip);
        // Opens the RPA conversation under a fixed entry code, passing welcomeHelpTip as the
        // second argument.
        SDKOpenCustomerApi.showRPA("E001", welcomeHelpTip);
    }

    public static void aiHelpUpdateLanguage(String language) {
        Log.d(TAG, "aiHelpUpdateLanguage ");
        // Passes the language straight to the customer-service API.
        SDKCustomerApi.getInstance().updateLanguage(language);
    }

    public static void facebookShareUrL(String url, IQ1ShareCallback shareCallback) {
        // The game's share callback is set before the share starts, so the outcome relayed by the
        // static shareCallback has a destination.
        CallbackMgr.setShareCallback(shareCallback);
        Log.d(TAG, "facebookShareUrL url " + url);
        SDKShareApi.getInstance().facebookShareUrL(url);
    }

    public static void facebookShareImage(String url, IQ1ShareCallback shareCallback) {
        // Same sequence as facebookShareUrL, for an image URL.
        CallbackMgr.setShareCallback(shareCallback);
        Log.d(TAG, "facebookShareImage url " + url);
        SDKShareApi.getInstance().facebookShareImage(url);
    }

    public static void aiHelpSetUploadLogPath(String path) {
        // Any exception from setting the log path is caught, and only its message is logged.
        try {
            SDKCustomerApi.getInstance().setUploadLogPath(path);
        } catch (Exception e) {
            Log.d("aiHelpSetUploadLogPath", e.getMessage());
        }
    }

    public static void aiHelpInitializedCallback(String userId) {
        Log.d(TAG, "aiHelpInitializedCallback ");
        // The UserConfig is built only to print its user id. The call below then starts
        // unread-count polling, whose counts reach onMessageCountArrived in the callback built by
        // init.
        UserConfig userConfig = new UserConfig.UserConfigBuilder().userId(userId).build();
        System.out.println("AIHelp UserId:" + userConfig.getUserId());
        SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    public static void aiHelpUpdateUserInfo(String userId) {
        Log.d(TAG, "aiHelpUpdateUserInfo ");
        // A failed update is caught and logged, and the caller is not told.
        try {
            UserConfig userConfig = new UserConfig.UserConfigBuilder().userId(userId).build();
            SDKCustomerApi.getInstance().updateUserInfo(userConfig);
        } catch (Exception e) {
            Log.d("aiHelpUpdateUserInfo", "aiHelp error updateUserInfo");
        }
    }

    public static void aiHelpLogin(String userId, int roleId, String group,
                                   int vipLevel, int serverId, String ip, String device,
                                   String userTags) {
        Log.d(TAG, "aiHelpLogin ");
        try {
            // group holds semicolon-separated fields: role name, level, total recharge, create
            // time, then a JSON object. For example "Hero;30;600;1700000000;{\"guild\":\"A\"}"
            // gives roleName Hero, roleLv "30", totalRecharge "600", createRoleTime "1700000000"
            // and guild "A".
            JSONObject customData = new JSONObject();
            String[] fields = group.split(";");
            for (int i = 0; i < fields.length; i++) {
                Log.d("aiHelpUserInfo ", fields[i]);
            }
            String name = "testRoleName";
            // split always returns at least one field for a non-empty string, so this branch is
            // taken. A group with fewer than five fields, bad JSON or a null group throws, the
            // catch below logs it, and updateUserInfo is never called.
            if (fields.length > 0) {
                name = fields[0];
                // aiHelp上传自定义数据项
                customData.put("roleName", name);//角色名
                customData.put("roleLv", fields[1]);//角色等级
                customData.put("totalRecharge", fields[2]);//总充值
                customData.put("createRoleTime", fields[3]);//创角时间
                // fields[4] 为 JSON，其中的键值对以字符串形式加入自定义数据
                JSONObject extraData = new JSONObject(fields[4]);
                Iterator<?> keys = extraData.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    // Values are stored as strings, so a number 5 in the JSON is uploaded as "5".
                    String value = extraData.get(key).toString();
                    // put replaces existing keys, so a key in fields[4] such as roleName overrides
                    // the value taken from the first four fields.
                    customData.put(key, value);
                }
            }

            // These keys are written after the fields[4] keys, so the caller's roleId, vipLevel,
            // serverId, ip and device take precedence over same-named keys there.
            customData.put("roleId", roleId);
            customData.put("vipLevel", vipLevel);
            customData.put("serverId", serverId);
            customData.put("ip", ip);
            customData.put("device", device);
            // A null or empty tag list is replaced with "login".
            if (userTags == null || userTags.isEmpty()) {
                userTags = "login";
            }

            // userName is the first group field, so the same role name appears both here and as
            // roleName in the custom data.
            UserConfig userConfig = new UserConfig.UserConfigBuilder()
                    .userId(userId)
                    .serverId(serverId + "")
                    .userName(name)//角色名
                    .userTags(userTags)
                    .formatCustomData(customData.toString())//上传自定义字段
                    .build();
            SDKCustomerApi.getInstance().updateUserInfo(userConfig);
        } catch (Exception e) {
            Log.d("aiHelpUpdateUserInfo", "aiHelp error aiHelpLogin");
        }
    }

    public static String extParams() {
        // Returns the string cached by the SDK under the key "extKeys".
        return SDKOpenCacheApi.getSPStr("extKeys");
    }

    public static void aiHelpEnableDebug(boolean isOpen) {
        Log.d(TAG, "aiHelpEnableDebug ");
        // Turns the customer-service SDK's own logging on or off.
        SDKCustomerApi.getInstance().enableLogging(isOpen);
    }

    /**
     * type 0 不处理 1 onpage 2 sendmessger
     */
    public static void aiHelpShowConversation(int type) {
        Log.d(TAG, "aiHelpShowConversation ");
        // Any type other than 1 or 2, such as 0, opens the conversation with the builder's
        // defaults.
        PageParam.PageParamBuilder builder = new PageParam.PageParamBuilder();
        if (type == 1) {
            builder.alwaysShowHumanSupportButtonInBotPage(true);
        } else if (type == 2) {
            builder.type(PageParam.PageType.Manual);
        }
        SDKCustomerApi.getInstance().showConversation(builder.build());
    }

    public static void Q1_registerLoginCallback(IQ1SdkLoginCallback loginCallback) {
        Log.d(TAG, "Q1_registerLoginCallback ");
        // Registers the login callback without starting any login, for results that a later
        // SDK-initiated login produces.
        CallbackMgr.registerLoginCallback(loginCallback);
    }

    public static void awLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        // On non-channel builds the callback is not even registered, and the call just logs and
        // returns.
        if (!isChannel) {
            Log.d(TAG, "awLogin error is not Channel:");
            return;
        }
        CallbackMgr.registerLoginCallback(mIQ1SdkLoginCallback);
        SDKLoginApi.getInstance().awLogin();
    }

    public static String getThirdUserInfo() {
        // Returns an empty string on non-channel builds instead of querying the login API.
        if (!isChannel) {
            Log.d(TAG, "getThirdUserInfo error is not Channel:");
            return "";
        }
        return SDKLoginApi.getInstance().getThirdUserInfo();
    }

    public static void awPay(int serverId, String user, String money, String item, String orderNo,
                             String orderSign, String roleId, String currencyType, IQ1SdkPayCallback mIQ1SdkPayCallback
            , String notifyUrl, String extParams, String description) {
        // Unlike pay, this uses the AiWan platform and sets notify_url, and it has no isChannel
        // check.
        PayParams payParams = new PayParams();
        payParams.serverId = serverId;
        payParams.userId = user;
        payParams.money = money;
        payParams.orderItem = item;
        payParams.orderNo = orderNo;
        payParams.orderSign = orderSign;
        payParams.roleId = roleId;
        payParams.currencyType = currencyType;
        payParams.notify_url = notifyUrl;
        payParams.platformConstants = PlatformConstants.AiWan;
        payParams.extParams = extParams;
        payParams.desc = description;
        SDKPayApi.getInstance().pay(payParams);
        Log.d(TAG, "aw awPay PayParams: serverId " + serverId + ",user: " + user
                + ",money: " + money + ",item: " + item + ",orderNo:" + orderNo + ",orderSign:" + orderSign
                + ",roleId:" + roleId + ",CurrencyType:" + currencyType + ",notifyUrl:" + notifyUrl
                + ",description:" + description);
        CallbackMgr.registerPayCallback(mIQ1SdkPayCallback);
    }

    public static void thirdAdReport(String ad_id, int status, String ad_type, String ad_platform,
                                     String ad_place, int ad_time, String action_type, String ad_data) {
        // Only channel builds send third-party ad reports. The builder collects the eight fields
        // unchanged.
        if (!isChannel) {
            Log.d(TAG, "thirdAdReport error is not Channel:");
            return;
        }
        ThirdAdReport mThirdAdReport = new ThirdAdReport.Builder().status(status).ad_id(ad_id)
                .ad_type(ad_type).ad_platform(ad_platform).ad_place(ad_place).ad_data(ad_data)
                .ad_time(ad_time).action_type(action_type).build();
        SDKApi.getInstance().thirdAdReport(mThirdAdReport);
    }

    public static void thirdGameReport(String reportType, int level, long time, long regTime,
                                       String serverID, String roleID, String ext) {
        // Only channel builds send game reports. The fields are logged before sending.
        if (!isChannel) {
            Log.d(TAG, "thirdGameReport error is not Channel:");
            return;
        }
        ThirdGameReport mThirdGameReport = new ThirdGameReport.Builder().reportType(reportType)
                .level(level).time(time).regTime(regTime).serverId(serverID)
                .roleId(roleID).ext(ext).build();
        Log.d(TAG, "thirdGameReport:" + reportType + ",level:" + level + ",time:" + time
                + ",regTime:" + regTime + ",serverID:" + serverID + ",roleID:" + roleID + ",ext:" + ext);
        SDKApi.getInstance().thirdGameReport(mThirdGameReport);
    }

    public static void platformEventReport(String eventName, String jsonExt) {
        try {
            Log.d(TAG, "platformEventReport:" + eventName + ",extra:" + jsonExt);
            // Flattens the top-level keys of the JSON object into a map, keeping the parsed value
            // types ('{"a":1,"b":"x"}' gives a=1 as an Integer and b="x"). Nested objects stay as
            // JSON objects. Null or blank input sends an empty map, and unparseable input prints
            // the stack trace and sends nothing.
            if (jsonExt != null && !jsonExt.trim().isEmpty()) {
                JSONObject json = new JSONObject(jsonExt);
                Iterator<?> keys = json.keys();
                Map<String, Object> map = new HashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    Object value = json.get(key);
                    map.put(key, value);
                }
                SDKOpenUnitedApi.sdkReport(eventName, map);
            } else {
                SDKOpenUnitedApi.sdkReport(eventName, new HashMap<String, Object>());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户反馈上报接口
     *
     * @param eventName 事件名称
     * @param extra     上报的数据
     */
    public static void PlayerFeedbackReporting(String eventName, String extra) {
        try {
            Log.d(TAG, "PlayerFeedbackReporting:" + eventName + ",extra:" + extra);
            // Sends a single-entry map of eventName to extra. A null or blank extra sends nothing.
            if (extra != null && !extra.trim().isEmpty()) {
                Map<String, Object> map = new HashMap<>();
                map.put(eventName, extra);
                SDKOpenReportApi.trackFeedBack(map);
            }
        } catch (Exception e) {
            Log.d("PlayerFeedbackReporting", "Error: " + e.getMessage());
        }
    }

    public static void channelSwitchAccount() {
        Log.d(TAG, "channelSwitchAccount ");
        // Forwards an account switch to the open login API. Its result comes back through
        // sdkLoginCallback's logout path.
        SDKOpenLoginApi.switchAccount();
    }

    public static void setRadidAndRsid(String radid, String rsid) {
    }

    public static void isChannel(boolean mIschannel) {
        // Sets the isChannel gate described at the field. It can be called at any time and affects
        // later calls only.
        isChannel = mIschannel;
    }

    public static void setChannelType(int type) {
        // Must be called before init for the new code to reach the SDK configuration.
        channelType = type;
        Log.d(TAG, "setChannelType:  " + channelType);
    }

    public static void setLogcat(boolean enabled) {
    }

    public static void showBindingView() {
    }

    public static void showUserCenter() {
    }

    public static void aiHelpInit(Activity activity, String appKey, String domain, String appId, IQ1SDKCallback port,IQ1SDKAIHelpOnMessageCountArrivedCallback msg) {
        // Only stores the two callbacks used by the AIHelp callback that init builds. If AIHelp
        // finishes initializing before this call, the game never gets onInitialized.
        Log.d(TAG, "aiHelpInit:  ");
        iq1SDKCallback = port;
        messageCountArrivedCallback = msg;
    }

    public static int getChannelType() {
        Log.d(TAG, "getChannelType:  " + channelType);
        return channelType;
    }

    public static void thridLogin(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        // Delegates to login whatever the channelType, so it behaves exactly like login.
        Log.d(TAG, "thridLogin call login :" + channelType);
        login(mIQ1SdkLoginCallback);
    }

    public static void initSDKCallback(IQ1SdkLoginCallback mIQ1SdkLoginCallback) {
        // Registers the login callback as the switch-account receiver in CallbackMgr.
        CallbackMgr.registerSwitchCallback(mIQ1SdkLoginCallback);
    }

    public static void querySkuDetailsAsync(String subsNameListStr) {
        Log.d(TAG, "querySkuDetailsAsync:  " + subsNameListStr);
        // split drops trailing empty strings, so ";;" gives a length-0 array and returns here. An
        // empty string gives [""] and passes through. With a null callback, results are not handed
        // back to the caller from here.
        String[] id_list = subsNameListStr.split(";");
        if (id_list.length == 0) {
            Log.d(TAG, "querySkuDetailsAsync:未查询到列表");
            return;
        }

        SDKPayApi.getInstance().querySkuDetailsAsync(id_list, 1, null);
    }

    /**
     * 商品去本地查询结果解析为JSON串返回给游戏
     *
     * @param productIdsStr 以 ; 分隔的商品ID
     */
    public static void SetProductIds(String productIdsStr, IQ1SdkProductsInfoCallback mIQ1SdkProductsInfoCallback) {
        // 注册回调到游戏
        CallbackMgr.registerProductsInfo(mIQ1SdkProductsInfoCallback);

        // The products callback is registered before validation, so an empty list leaves it
        // registered but never dispatched to.
        String[] productIds = productIdsStr.split(";");
        if (productIds.length == 0) {
            Log.d(TAG, "SetProductIds:商品id列表为空，需检查游戏中传入参数");
            return;
        }

        // 查询本地缓存
        GetCachedProductsWithProductIds(productIds);
    }

    public static void GetCachedProductsWithProductIds(String[] productIds) {
        JSONObject productsData = new JSONObject();
        // Checks the SDK's product cache first. When it cannot answer every id, this falls through
        // to a store query, and the store outcome reaches the game through
        // dispatchGetProductsInfoSuc as well.
        List<ProductDetail> cachedList = SDKOpenPayApi.getCachedProducts(productIds).getProductInfoList();
        // A null list counts as nothing cached, so the store is asked for every id.
        List<ProductDetail> productDetailsList = cachedList != null ? cachedList : new ArrayList<>();

        if (productDetailsList.size() == 0) {
            Log.w(TAG, "productDetailsList invalid.");
        }

        // 商品ID列表全部返回  返回游戏
        if(productDetailsList.size() == productIds.length){
            try {
                Log.d(TAG, "use cached products");
                // 返回结果成功
                productsData.put("status", 1);
                productsData.put("message", "获取 缓存数据 成功");
                ProductsInfoToJson(productDetailsList, productsData);
                CallbackMgr.dispatchGetProductsInfoSuc(productsData.toString());
            } catch (Exception e) {
                Log.d(TAG, "queryCachedProducts error, " + e.getMessage());
            }

            return;
        }

        // 缓存没有，直接去商店查询（第二次查询提供商品列表，返回给游戏，成功、失败都要返回给游戏）
        Log.d(TAG, "no cached products");
        // Status codes sent to the game: 1 with a products list when the merged count equals the
        // requested count, 2 when some ids are still missing (no products list is added), and 0
        // when the store returns nothing or fails.
        SDKPayApi.getInstance().querySkuDetailsAsync(productIds, 1, new QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> skuDetailsList) {
                try {
                    if (skuDetailsList.size() > 0) {
                        productDetailsList.addAll(skuDetailsList);
                        // The check compares counts, not ids: with 3 requested and 1 cached, a
                        // store reply of 2 gives 3 and status 1, while a reply of all 3 gives 4
                        // and status 2.
                        if(productDetailsList.size() == productIds.length){
                            productsData.put("status", 1);
                            productsData.put("message", "获取成功");
                            ProductsInfoToJson(productDetailsList, productsData);
                        }else{
                            productsData.put("message", "获取成功,但部分商品ID未获取到   游戏展示本地保底或重新查询");
                            productsData.put("status", 2);
                        }
                    } else {
                        productsData.put("message", "获取失败   sku为空或者商品缓存列表为空  需要重试查询");
                        productsData.put("status", 0);
                    }
                    String json = productsData.toString();
                    Log.d(TAG, "sdk products json data:" + json);
                    // 不论是否成功，返回供游戏接收查询结果和数据
                    CallbackMgr.dispatchGetProductsInfoSuc(json);
                } catch (Exception e) {
                    Log.d(TAG, "skuDetailsResult2Json error, " + e.getMessage());
                }
            }

            @Override
            public void failed(PayError error) {
                try {
                    productsData.put("message", "获取失败   " + error.getErrorMessage() + "  需要重试查询");
                    productsData.put("status", 0);
                    // Failure is still reported through the success dispatch, with status 0 and
                    // the error message embedded.
                    CallbackMgr.dispatchGetProductsInfoSuc(productsData.toString());
                } catch (JSONException e) {
                    Log.d(TAG, "queryProducts failed, " + e.getMessage());
                }
            }
        });
    }

    /**
     * 商品去本地查询结果解析为JSON串返回给游戏
     */
    public static void ProductsInfoToJson(List<ProductDetail> skuDetailsList, JSONObject productsData) {
        try {
            // Appends one JSON object per product under "products". With org.json accumulate, a
            // single product leaves "products" as a plain object and a second one turns it into an
            // array.
            for (int i = 0; i < skuDetailsList.size(); i++) {
                JSONObject skuJson = new JSONObject();
                ProductDetail skuDetails = skuDetailsList.get(i);
                skuJson.put("productId", skuDetails.getProductId());
                skuJson.put("localePrice", skuDetails.getLocalePrice());
                // The symbol is the price with digits, dots, commas and whitespace removed, and
                // the amount keeps only digits, dots and commas: "US$1,234.56" gives "US$" and
                // "1,234.56".
                skuJson.put("localCurrencySymbol", skuDetails.getLocalePrice().replaceAll("[\\d.,\\s]+", ""));
                skuJson.put("amount", skuDetails.getLocalePrice().replaceAll("[^0-9.,]+", ""));
                skuJson.put("amount_sdk", skuDetails.getAmount());

                skuJson.put("currencyCode", skuDetails.getCurrencyCode());
                skuJson.put("countryCode", skuDetails.getCountryCode());
                skuJson.put("title", skuDetails.getLocalizedTitle());
                skuJson.put("description", skuDetails.getLocalizedDescription());
                productsData.accumulate("products", skuJson);
            }
        } catch (Exception e) {
            // An exception stops the loop, and products already added remain in productsData.
            Log.d(TAG, "ProductsInfoToJson error, " + e.getMessage());
        }
    }

    public static void queryGoogleProductInfoById(String productId, IQ1QueryDetailCallback mIQ1QueryDetailCallback) {
        String[] productIds = {productId};
        SDKOpenPayApi.querySkuDetailsAsync(productIds, 1, new QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> data) {
                // Uses the first product only. An empty list calls neither success nor failure, so
                // the caller gets no answer.
                if (data.size() > 0) {
                    ProductDetail skuDetails = data.get(0);
                    String skuDetailsStr = skuDetailsResult2Json(skuDetails);
                    mIQ1QueryDetailCallback.success(skuDetailsStr);
                }
            }

            @Override
            public void failed(PayError payError) {
                mIQ1QueryDetailCallback.failure(payError.getErrorCodeInt());
            }
        });
    }

    private static String skuDetailsResult2Json(ProductDetail skuDetails) {
        // Returns an empty string if building the JSON fails. rewardToken is always false, and the
        // product name is stored under "packageName".
        String skuDetailsStr = "";
        try {
            JSONObject skuJson = new JSONObject();
            skuJson.put("productId", skuDetails.getProductId());
            skuJson.put("packageName", skuDetails.getName());
            skuJson.put("type", skuDetails.getProductType());
            skuJson.put("price", skuDetails.getLocalePrice());
            skuJson.put("price_amount_micros", skuDetails.getAmount());
            skuJson.put("price_currency_code", skuDetails.getCurrencyCode());
            skuJson.put("title", skuDetails.getLocalizedTitle());
            skuJson.put("description", skuDetails.getLocalizedDescription());
            skuJson.put("rewardToken", false);
            skuDetailsStr = skuJson.toString();
        } catch (Exception e) {
            Log.d(TAG, "skuDetailsResult2Json error, " + e.getMessage());
        }

        return skuDetailsStr;
    }

    public static void accountDelete() {
        Log.d(TAG, "accountDelete:  " );
        // Forwards account deletion to the united API. This and the few methods after it only log
        // and forward.
        SDKOpenUnitedApi.accountDelete();
    }

    public static void logoutAccountAction() {
        Log.d(TAG, "logoutAccountAction:  " );
        SDKOpenLoginApi.logoutAccountAction();
    }

    public static void enterGameMain() {
        Log.d(TAG, "enterGameMain ");
        SDKOpenUnitedApi.enterGameMain();
    }

    public static void openAccountManage() {
        Log.d(TAG, "openAccountManage ");
        SDKOpenUnitedApi.openAccountManage();
    }


    public static void setReviewListener(IQ1ReviewListenerCallback reviewListenerCallback) {
        Log.d(TAG, "setReviewListener ");
        // Relays the review events to the game callback. A null reviewListenerCallback throws when
        // the first event arrives.
        SDKOpenUnitedApi.setReviewListener(new ReviewListener() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "setReviewListener onInitSuccess");
                reviewListenerCallback.InitSuccess();
            }

            @Override
            public void OnComplete() {
                Log.d(TAG, "setReviewListener OnComplete");
                reviewListenerCallback.Complete();
            }
        });
    }
    public static void reviewStart() {
        Log.d(TAG, "reviewStart:  "+getChannelType());
        // The channel type is logged for reference only, and reviewStart is forwarded without any
        // channel check.
        SDKOpenUnitedApi.reviewStart();

    }
    public static void reviewInit() {
        Log.d(TAG, "reviewInit:  " );
        SDKOpenUnitedApi.reviewInit();
    }

    public static void updateName(String roleName ) {
        Log.d(TAG, "updateName:  "+roleName);
        // Sends the new role name through the open report API, not through ReportApi as
        // trackUpdateName does.
        SDKOpenReportApi.updateName(roleName);
    }

    public static void MyCardPay(int serverId, String user, int money, String item, String orderNo,
                                 String orderSign, String roleId, IQ1SdkPayCallback mIQ1SdkPayCallback) {
    }

    public static void onRestart() {
        Log.d(TAG, "onRestart ");
        // Forwarded only on channel builds, like onNewIntent and onWindowFocusChanged.
        if (!isChannel) return;
        SDKApi.getInstance().onRestart();
    }

    public static boolean sessionValid() {
        return false;
    }

    // -----------------------------------------------------------------
    public static void endTrack() {}

    public static void endTrackWithoutEvent() {}

    public static void reportPayment(int serverId, String roleId, int level, String extra, String group, String user) {}

    public static void reportPayment(int serverId, String roleId, int level, String extra, String group, String user, String sku) {}

    public static void reportPayment(int serverId, String roleId, String level, String extra, String group, String user, String sku) {}

    public static void setQ1SDKListener(Q1SDKListener mListener) {}

    public static void idAuth(boolean result) {}

    public static int puid() {
        return 0;
    }

    public static int recommender() {
        return 0;
    }
}
