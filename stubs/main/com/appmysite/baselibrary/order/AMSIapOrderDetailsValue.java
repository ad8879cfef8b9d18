// Stand-in for the base UI library's in-app purchase order details.
package com.appmysite.baselibrary.order;

public final class AMSIapOrderDetailsValue {
    public static final int $stable = 0;
    public final String orderId;
    public final String productId;
    public final long purchaseTime;

    public AMSIapOrderDetailsValue(String orderId, String productId, long purchaseTime) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }
}
