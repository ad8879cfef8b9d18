/*
 * Builds the Settings tab as a column of four buttons, and handles restoring a purchase: with none
 * found a toast says so, otherwise the first purchase becomes the order shown by a new details
 * screen. That details screen reads its order during setup, so the order must be set before the
 * screen is added.
 */
package ui

import android.widget.Toast
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.APIData
import billing.BillingStandIn
import com.appmysite.baselibrary.order.AMSIapOrderDetailsValue

/** The Settings tab: profile, posts, bookmarks and restoring purchases. */
class SettingsFragment : ContentScreen() {
    @JvmField
    var postsTitle = ""

    override fun onSetup() {
        showTitle(getString(R.string.settings))
        // If no settings are saved, or they carry no posts title, this is an empty string, never
        // null.
        postsTitle = APIData.getInstance().getSettingsData(requireContext())?.posts_title ?: ""
        // The list index is what FragmentNavigationAction receives: profile 0, posts 1, bookmarks
        // 2, restore purchases 3. Reordering this list changes what each button opens.
        listOf(R.string.profile, R.string.posts, R.string.bookmarks, R.string.restore_purchases).forEachIndexed { i, label ->
            binding.content.addButton(getString(label)) { FragmentNavigationAction(this, i).invoke() }
        }
    }

    fun onRestorePurchaseClicked() {
        val purchase = BillingStandIn.queryPurchases().firstOrNull()
        if (purchase == null) {
            Toast.makeText(requireContext(), R.string.no_purchase, Toast.LENGTH_SHORT).show()
        } else {
            addFragment(IapOrderDetailsFragment().apply {
                order = AMSIapOrderDetailsValue(purchase.orderId, purchase.productId, purchase.purchaseTime)
            })
        }
    }
}

/** The details of a restored purchase. */
class IapOrderDetailsFragment : ContentScreen() {
    /**
     * This is lateinit and onSetup reads it, so adding the screen before setting order throws.
     */
    lateinit var order: AMSIapOrderDetailsValue

    override fun onSetup() {
        showTitle(getString(R.string.order_details))
        val composeView = androidx.compose.ui.platform.ComposeView(requireContext())
        binding.content.addView(composeView)
        ComposeContent.show(composeView, 538840028, ComposeContentLambda(order, 0))
    }
}
