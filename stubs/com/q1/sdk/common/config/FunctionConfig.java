package com.q1.sdk.common.config;

/** Stand-in for the Q1 SDK's function config. */
public interface FunctionConfig {
    <T> T getFunData();
}
