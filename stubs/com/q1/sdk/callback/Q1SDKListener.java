package com.q1.sdk.callback;

/** Stand-in for the Q1 SDK's listener, implemented by the game. */
public interface Q1SDKListener {
}
