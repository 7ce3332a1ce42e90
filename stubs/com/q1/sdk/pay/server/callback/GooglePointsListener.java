package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.GooglePointsData;

/** Stand-in for the Q1 SDK's Google Play Points listener. */
public interface GooglePointsListener {
    void showDialog(GooglePointsData[] googlePointsData);
}
