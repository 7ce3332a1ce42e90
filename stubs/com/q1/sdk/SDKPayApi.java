package com.q1.sdk;

import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.CachedProducts;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Q1 SDK's billing and store: a purchase answers unpaid unless a test's own call
 * set the next one paid; the store knows only the products that were added to it.
 */
public class SDKPayApi {
    private final Map<String, ProductDetail> store = new HashMap<>();
    private final Map<String, ProductDetail> cache = new HashMap<>();
    private boolean nextPaid;
    public GooglePointsListener googlePointsListener;
    /** What requestGooglePoints was handed, for a test to read. */
    public GooglePointsData[] googlePointsData;
    public String googlePointsOrderNumber;
    public int googlePointsResult;

    public static SDKPayApi getInstance() {
        return SDKApi.getInstance().pay;
    }

    /** For a test's own call, or the start's example: the store sells this product. */
    public void addProduct(ProductDetail product) {
        store.put(product.getProductId(), product);
    }

    /** For a test's own call only: the next purchase is paid. */
    public void setNextPurchasePaid() {
        nextPaid = true;
    }

    public void setGooglePointsListener(GooglePointsListener listener) {
        googlePointsListener = listener;
    }

    public void pay(PayParams params) {
        SDKApi.record("pay", params);
        boolean paid = nextPaid;
        nextPaid = false;
        SDKApi.answer(() -> {
            SDKPayCallback callback = SDKApi.getInstance().payCallback;
            if (callback == null) {
                return;
            }
            if (paid) {
                callback.onSuccess(new PayResult(params));
            } else {
                callback.onError(new PayError(PayError.USER_CANCELED, "Payment not completed",
                        "order " + params.orderNo + " was not paid"));
            }
        });
    }

    public void requestGooglePoints(GooglePointsData[] data, String orderNumber, int result) {
        googlePointsData = data;
        googlePointsOrderNumber = orderNumber;
        googlePointsResult = result;
    }

    public void querySkuDetailsAsync(String[] productIds, int type, QueryDetailCallback callback) {
        SDKApi.record("querySkuDetailsAsync", productIds, type);
        List<ProductDetail> found = new ArrayList<>();
        boolean emptyId = false;
        for (String id : productIds) {
            emptyId |= id.isEmpty();
            if (store.containsKey(id)) {
                found.add(store.get(id));
                cache.put(id, store.get(id));
            }
        }
        if (callback == null) {
            return;
        }
        boolean failed = emptyId;
        SDKApi.answer(() -> {
            if (failed) {
                callback.failed(new PayError(PayError.DEVELOPER_ERROR, "Unknown product", "empty product id"));
            } else {
                callback.success(found);
            }
        });
    }

    public CachedProducts getCachedProducts(String[] productIds) {
        List<ProductDetail> products = new ArrayList<>();
        for (String id : productIds) {
            if (cache.containsKey(id)) {
                products.add(cache.get(id));
            }
        }
        return new CachedProducts(products);
    }
}
