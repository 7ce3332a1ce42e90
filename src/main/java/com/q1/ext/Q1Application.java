package com.q1.ext;

import android.app.Application;

import com.q1.support.Q1SDKWrapper;

/**
 * The application that the manifest names: sets the SDK going before any activity starts.
 */
public class Q1Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ExtUtils.setApplication(this);
        // Q1SDKWrapper.init reads the channel type once, so it is set first.
        Q1SDKWrapper.setChannelType(ExtUtils.getInt("ChannelType", 0));
        Q1SDKWrapper.init(this);
    }
}
