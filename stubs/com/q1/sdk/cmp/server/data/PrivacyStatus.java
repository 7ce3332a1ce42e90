package com.q1.sdk.cmp.server.data;

/** Stand-in for the Q1 SDK's consent status. */
public class PrivacyStatus {
    public static final int AGREED = 1;
    public static final int LIMITED = 2;

    private final int status;

    public PrivacyStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
