package com.q1.sdk.customer.server.data.v2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's customer-service user info: the values it was built with. */
public class UserConfig {
    private final Map<String, Object> values;

    private UserConfig(Map<String, Object> values) {
        this.values = values;
    }

    public String getUserId() {
        return (String) values.get("userId");
    }

    public static class UserConfigBuilder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public UserConfigBuilder userId(String value) {
            values.put("userId", value);
            return this;
        }

        public UserConfigBuilder serverId(String value) {
            values.put("serverId", value);
            return this;
        }

        public UserConfigBuilder userName(String value) {
            values.put("userName", value);
            return this;
        }

        public UserConfigBuilder userTags(String value) {
            values.put("userTags", value);
            return this;
        }

        public UserConfigBuilder formatCustomData(String value) {
            values.put("formatCustomData", value);
            return this;
        }

        public UserConfig build() {
            return new UserConfig(values);
        }
    }
}
