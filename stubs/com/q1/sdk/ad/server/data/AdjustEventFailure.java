package com.q1.sdk.ad.server.data;

/** Stand-in for the Q1 SDK's Adjust EventFailure data (no Adjust here). */
public class AdjustEventFailure {
}
