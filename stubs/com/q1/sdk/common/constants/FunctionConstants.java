package com.q1.sdk.common.constants;

/** Stand-in for the Q1 SDK's function kinds. */
public enum FunctionConstants {
    CUSTOMER, AD
}
