package com.q1.sdk.ad.server.data;

import com.q1.sdk.ad.server.callback.OnAdjustListener;

import java.util.Map;

/** Stand-in for the Q1 SDK's Adjust config (no Adjust here): keeps what it is given. */
public class AdjustConfigData {
    private Map<String, String> properties;
    private OnAdjustListener listener;

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setListener(OnAdjustListener listener) {
        this.listener = listener;
    }
}
