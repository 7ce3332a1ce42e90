package com.q1.sdk.customer.server.ipm;

/** Stand-in for the Q1 SDK's customer-service callback. */
public interface AihelpCallback {
    void onAIHelpInitialized(boolean success, String data);

    void onNetworkCheckResult(String data);

    void onMessageCountArrived(int msgCount);

    void onOperationUnreadChanged(boolean isUnread);
}
