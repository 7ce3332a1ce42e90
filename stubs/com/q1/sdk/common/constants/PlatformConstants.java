package com.q1.sdk.common.constants;

/** Stand-in for the Q1 SDK's platforms. */
public enum PlatformConstants {
    GOOGLE, Facebook, Huawei, Amazon, AiWan, Twitter, Adjust
}
