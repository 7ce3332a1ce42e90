package com.q1.sdk.cmp.server.data;

/** Stand-in for the Q1 SDK's DMA consent data for Adjust and Firebase, made from the status. */
public class UmpDma {
    private final int eea = 1;
    private final int ad_personalization;
    private final int ad_user_data;

    public UmpDma(int status) {
        ad_personalization = status == PrivacyStatus.AGREED ? 1 : 0;
        ad_user_data = ad_personalization;
    }
}
