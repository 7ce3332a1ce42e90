package com.q1.sdk.pay.server.data;

import java.util.UUID;

/** Stand-in for the Q1 SDK's paid purchase, made from its order. */
public class PayResult {
    private final String orderNo;
    private final String productId;
    private final String purchaseToken = UUID.randomUUID().toString();

    public PayResult(PayParams params) {
        orderNo = params.orderNo;
        productId = params.orderItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "PayResult{" + orderNo + ", " + productId + ", " + purchaseToken + "}";
    }
}
