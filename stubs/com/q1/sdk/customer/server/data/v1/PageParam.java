package com.q1.sdk.customer.server.data.v1;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Q1 SDK's customer-service page request: the values it was built with. */
public class PageParam {
    private final Map<String, Object> values;

    private PageParam(Map<String, Object> values) {
        this.values = values;
    }

    public enum PageType {
        Manual
    }

    public static class PageParamBuilder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public PageParamBuilder alwaysShowHumanSupportButtonInBotPage(boolean value) {
            values.put("alwaysShowHumanSupportButtonInBotPage", value);
            return this;
        }

        public PageParamBuilder type(PageType value) {
            values.put("type", value);
            return this;
        }

        public PageParam build() {
            return new PageParam(values);
        }
    }
}
