package com.unity3d.player;

import android.app.Activity;

/** Stand-in for Unity's player (no engine here): only the activity that shows it. */
public class UnityPlayer {
    public static Activity currentActivity;
}
