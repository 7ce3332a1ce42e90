package com.q1.ext;

/**
 * Implemented by the game's scripts and handed in through Q1UnityActivity.RegisterCommonCallback.
 */
public interface CommonCallback {
    void OnGooglePointData();

    void OnConfigurationChanged();
}
