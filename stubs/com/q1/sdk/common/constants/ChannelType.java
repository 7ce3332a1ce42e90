package com.q1.sdk.common.constants;

/** Stand-in for the Q1 SDK's channel codes. */
public enum ChannelType {
    CHANNEL_TW3(9);

    private final int code;

    ChannelType(int code) {
        this.code = code;
    }

    public int getChanelCode() {
        return code;
    }
}
