package com.q1.sdk.pay.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

/** Stand-in for the Q1 SDK's purchase order. */
public class PayParams {
    public int serverId;
    public String userId;
    public String money;
    public String orderItem;
    public String orderNo;
    public String orderSign;
    public String roleId;
    public String currencyType;
    public String extParams;
    public String desc;
    public String notify_url;
    public PlatformConstants platformConstants;
}
