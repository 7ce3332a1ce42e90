package com.q1.sdk.ad.server.data;

import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's AD function config: each platform's config. */
public class AdFunConfig implements FunctionConfig {
    private final Map<PlatformConstants, Object> configs = new EnumMap<>(PlatformConstants.class);

    public void addConfig(PlatformConstants platform, Object config) {
        configs.put(platform, config);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getFunData() {
        return (T) configs;
    }
}
