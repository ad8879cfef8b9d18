// Stand-in for the billing service: holds no purchase; only a test's own call adds one.
package billing

object BillingStandIn {
    class Purchase(val orderId: String, val productId: String, val purchaseTime: Long)

    val purchases = ArrayList<Purchase>()

    fun queryPurchases(): List<Purchase> = purchases
}
