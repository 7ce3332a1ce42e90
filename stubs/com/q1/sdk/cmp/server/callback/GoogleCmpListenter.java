package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;

/** Stand-in for the Q1 SDK's consent listener. */
public interface GoogleCmpListenter {
    void onAgreePolicy(PrivacyStatus status);

    void initializeMobileAdsSdk();

    void sendDmaData(UmpDma dma);
}
