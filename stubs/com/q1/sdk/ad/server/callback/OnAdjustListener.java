package com.q1.sdk.ad.server.callback;

import android.net.Uri;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;

/** Stand-in for the Q1 SDK's Adjust listener. */
public interface OnAdjustListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess success);

    void onFinishedEventTrackingFailed(AdjustEventFailure failure);

    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess success);

    void onFinishedSessionTrackingFailed(AdjustSessionFailure failure);

    void getDeeplinkData(Uri uri);

    boolean launchReceivedDeeplink(Uri uri);

    void onAttributionChanged(AdjustAttribution attribution);
}
