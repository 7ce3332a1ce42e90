package com.q1.sdk;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * Stand-in for the Q1 SDK's customer service: keeps what it is given (recorded) and answers
 * unread polling through the AihelpCallback of appInit's CUSTOMER config.
 */
public class SDKCustomerApi {
    /** The unread messages it holds: none. */
    private final int unreadMessages = 0;

    public static SDKCustomerApi getInstance() {
        return SDKApi.getInstance().customer;
    }

    public void updateLanguage(String language) {
        SDKApi.record("updateLanguage", language);
    }

    public void setUploadLogPath(String path) {
        SDKApi.record("setUploadLogPath", path);
    }

    public void enableLogging(boolean enabled) {
        SDKApi.record("enableLogging", enabled);
    }

    public void updateUserInfo(UserConfig userConfig) {
        SDKApi.record("updateUserInfo", userConfig);
    }

    public void showConversation(PageParam pageParam) {
        SDKApi.record("showConversation", pageParam);
    }

    public void setOnUnreadMessageCountPolling() {
        SDKApi.record("setOnUnreadMessageCountPolling");
        AihelpCallback aihelp = SDKApi.getInstance().config.getFunctionConfig(FunctionConstants.CUSTOMER).getFunData();
        SDKApi.answer(() -> aihelp.onMessageCountArrived(unreadMessages));
    }
}
