package com.q1.sdk.pay.server.data;

/** Stand-in for the Q1 SDK's Google Play Points purchase: its purchase JSON. */
public class GooglePointsData {
    private final String originalJson;

    public GooglePointsData(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
