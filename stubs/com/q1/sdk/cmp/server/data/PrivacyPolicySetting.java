package com.q1.sdk.cmp.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

/** Stand-in for the Q1 SDK's consent request. */
public class PrivacyPolicySetting {
    public PlatformConstants[] platformConstants;
    public boolean underAgeOfConsent;
}
