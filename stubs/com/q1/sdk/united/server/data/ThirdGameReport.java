package com.q1.sdk.united.server.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's third-party game report: the values it was built with. */
public class ThirdGameReport {
    private final Map<String, Object> values;

    private ThirdGameReport(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder reportType(String value) {
            values.put("reportType", value);
            return this;
        }

        public Builder level(int value) {
            values.put("level", value);
            return this;
        }

        public Builder time(long value) {
            values.put("time", value);
            return this;
        }

        public Builder regTime(long value) {
            values.put("regTime", value);
            return this;
        }

        public Builder serverId(String value) {
            values.put("serverId", value);
            return this;
        }

        public Builder roleId(String value) {
            values.put("roleId", value);
            return this;
        }

        public Builder ext(String value) {
            values.put("ext", value);
            return this;
        }

        public ThirdGameReport build() {
            return new ThirdGameReport(values);
        }
    }
}
