package com.q1.sdk.pay.server.data;

import java.util.List;

/** Stand-in for the Q1 SDK's answer of cached products. */
public class CachedProducts {
    private final List<ProductDetail> productInfoList;

    public CachedProducts(List<ProductDetail> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<ProductDetail> getProductInfoList() {
        return productInfoList;
    }
}
