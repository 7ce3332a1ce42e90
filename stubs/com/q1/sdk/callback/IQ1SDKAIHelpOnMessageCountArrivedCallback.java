package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's unread-message callback, implemented by the game. */
public interface IQ1SDKAIHelpOnMessageCountArrivedCallback {
    void onMessageCountArrived(int count);
}
