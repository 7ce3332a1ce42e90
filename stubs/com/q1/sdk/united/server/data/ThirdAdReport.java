package com.q1.sdk.united.server.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's third-party ad report: the values it was built with. */
public class ThirdAdReport {
    private final Map<String, Object> values;

    private ThirdAdReport(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder ad_id(String value) {
            values.put("ad_id", value);
            return this;
        }

        public Builder status(int value) {
            values.put("status", value);
            return this;
        }

        public Builder ad_type(String value) {
            values.put("ad_type", value);
            return this;
        }

        public Builder ad_platform(String value) {
            values.put("ad_platform", value);
            return this;
        }

        public Builder ad_place(String value) {
            values.put("ad_place", value);
            return this;
        }

        public Builder ad_time(int value) {
            values.put("ad_time", value);
            return this;
        }

        public Builder action_type(String value) {
            values.put("action_type", value);
            return this;
        }

        public Builder ad_data(String value) {
            values.put("ad_data", value);
            return this;
        }

        public ThirdAdReport build() {
            return new ThirdAdReport(values);
        }
    }
}
