package com.q1.ext;

/**
 * Implemented by the game's scripts and handed in through Q1UnityActivity.RegisterDeepLink.
 * A link arrives as "link|host|query|fragment".
 */
public interface DeepLinkCallback {
    void OnUserActivity(String link);
}
