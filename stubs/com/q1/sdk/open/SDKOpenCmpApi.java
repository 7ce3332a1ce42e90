package com.q1.sdk.open;

import com.q1.sdk.SDKApi;
import com.q1.sdk.cmp.server.callback.GoogleCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * Stand-in for the Q1 SDK's consent: the status follows the setting (limited under the age of
 * consent), then the ads-init signal, then the DMA data made from that status.
 */
public class SDKOpenCmpApi {
    public static void showPrivacyPolicy(PrivacyPolicySetting setting, GoogleCmpListenter listener) {
        SDKApi.record("showPrivacyPolicy", setting);
        int status = setting.underAgeOfConsent ? PrivacyStatus.LIMITED : PrivacyStatus.AGREED;
        SDKApi.answer(() -> {
            listener.onAgreePolicy(new PrivacyStatus(status));
            listener.initializeMobileAdsSdk();
            listener.sendDmaData(new UmpDma(status));
        });
    }
}
