package com.q1.sdk.report.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's event report: the values it was built with. */
public class EventParams {
    private final Map<String, Object> values;

    private EventParams(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder action(String value) {
            values.put("action", value);
            return this;
        }

        public Builder serverId(int value) {
            values.put("serverId", value);
            return this;
        }

        public Builder roleId(String value) {
            values.put("roleId", value);
            return this;
        }

        public Builder roleName(String value) {
            values.put("roleName", value);
            return this;
        }

        public Builder roleLevel(int value) {
            values.put("roleLevel", value);
            return this;
        }

        public Builder userId(String value) {
            values.put("userId", value);
            return this;
        }

        public Builder extra(String value) {
            values.put("extra", value);
            return this;
        }

        public EventParams build() {
            return new EventParams(values);
        }
    }
}
