// Stand-in for the base UI library's order details renderer: shows the order's fields as text.
package com.appmysite.baselibrary.order;

import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

public final class AMSIapOrderDetailsComposeViewKt {
    public static void AMSIapOrderDetails(AMSIapOrderDetailsValue value, Composer composer, int changed) {
        AndroidView_androidKt.AndroidView(context -> {
            TextView text = new TextView(context);
            text.setText("Order " + value.orderId + "\nProduct " + value.productId + "\nPurchased " + value.purchaseTime);
            return text;
        }, null, null, composer, 0, 6);
    }
}
