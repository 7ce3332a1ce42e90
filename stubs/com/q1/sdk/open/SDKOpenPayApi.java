package com.q1.sdk.open;

import com.q1.sdk.SDKPayApi;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.CachedProducts;

/** Stand-in for the Q1 SDK's open store calls: hands on to the store stand-in. */
public class SDKOpenPayApi {
    public static CachedProducts getCachedProducts(String[] productIds) {
        return SDKPayApi.getInstance().getCachedProducts(productIds);
    }

    public static void querySkuDetailsAsync(String[] productIds, int type, QueryDetailCallback callback) {
        SDKPayApi.getInstance().querySkuDetailsAsync(productIds, type, callback);
    }
}
