package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import java.util.List;

/** Stand-in for the Q1 SDK's store query callback. */
public interface QueryDetailCallback {
    void success(List<ProductDetail> productDetails);

    void failed(PayError error);
}
