package com.q1.common.util;

import com.google.gson.Gson;

/** Stand-in for the Q1 SDK's JSON helper: hands on to Gson. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
