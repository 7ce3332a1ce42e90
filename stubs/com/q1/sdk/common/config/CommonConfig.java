package com.q1.sdk.common.config;

import com.q1.sdk.common.constants.FunctionConstants;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's init config. */
public class CommonConfig {
    private final int channelType;
    private final Map<FunctionConstants, FunctionConfig> functions;

    private CommonConfig(CommonConfigBuilder builder) {
        channelType = builder.channelType;
        functions = builder.functions;
    }

    public int getChannelType() {
        return channelType;
    }

    public FunctionConfig getFunctionConfig(FunctionConstants kind) {
        return functions.get(kind);
    }

    public static class CommonConfigBuilder {
        private int channelType;
        private final Map<FunctionConstants, FunctionConfig> functions = new EnumMap<>(FunctionConstants.class);

        public CommonConfigBuilder logLevel(int logLevel) {
            return this;
        }

        public CommonConfigBuilder channelType(int type) {
            channelType = type;
            return this;
        }

        public CommonConfigBuilder canForceBinding(boolean canForceBinding) {
            return this;
        }

        public CommonConfigBuilder needShowToast(boolean needShowToast) {
            return this;
        }

        public CommonConfigBuilder addFunctionConfig(FunctionConstants kind, FunctionConfig config) {
            functions.put(kind, config);
            return this;
        }

        public CommonConfig build() {
            return new CommonConfig(this);
        }
    }
}
