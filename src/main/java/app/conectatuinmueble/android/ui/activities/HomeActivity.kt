/*
 * Hosts two tabs in homeContainer and mirrors the current tab's fragments in stack, with the tab's
 * root first and the visible screen last. openTab removes every stacked fragment and starts again
 * from a new root; addFragment hides the top screen and pushes another; removeFragment pops a
 * given screen and shows the one beneath it. The bottom bar shows for roots and ordinary screens
 * and is hidden for FullScreenFragment screens. It also watches SessionManager.sessionExpired and
 * opens AuthActivity for values from this activity's lifetime.
 */
package app.conectatuinmueble.android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.API
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import screens.FullScreenFragment
import ui.HomeFragment
import ui.SettingsFragment
import utils.SessionManager

/** Home and Settings tabs; screens opened on a tab are kept in a show/hide stack over its root. */
class HomeActivity : FragmentActivity() {
    /**
     * openTab, addFragment and removeFragment keep this list in step with their transactions, so a
     * fragment added to homeContainer any other way is not tracked.
     */
    val stack = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Each tap builds a new root, so switching tabs, or tapping the current tab, discards the
        // pushed screens of the old stack.
        findViewById<View>(R.id.tabHome)!!.setOnClickListener { openTab(HomeFragment()) }
        findViewById<View>(R.id.tabSettings)!!.setOnClickListener { openTab(SettingsFragment()) }
        openTab(HomeFragment())
        // Values earlier than this moment are ignored, so an expiry recorded before the activity
        // was created does not reopen sign-in; for example, with creation at 1000 a value of 900
        // is skipped and 1500 opens AuthActivity.
        val createdAt = System.currentTimeMillis()
        SessionManager.sessionExpired.observe(this) {
            if (it >= createdAt) startActivity(Intent(this, AuthActivity::class.java))
        }
    }

    /**
     * Every old screen is removed in the same transaction that adds the new root; the root's
     * arguments are replaced by a Bundle holding FROM_BOTTOM true.
     */
    fun openTab(root: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        stack.forEach { transaction.remove(it) }
        stack.clear()
        root.arguments = Bundle().apply { putBoolean(API.FROM_BOTTOM, true) }
        stack.add(root)
        transaction.add(R.id.homeContainer, root).commit()
        setBottomBarVisibility(View.VISIBLE)
    }

    fun addFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding rather than removing keeps the covered fragment and its state, so removeFragment
        // can show it again unchanged.
        stack.lastOrNull()?.let { transaction.hide(it) }
        stack.add(fragment!!)
        transaction.add(R.id.homeContainer, fragment).commit()
        // The bottom bar's visibility follows the screen just pushed, for example gone for
        // PageDetailFragment, which is a FullScreenFragment.
        setBottomBarVisibility(if (fragment is FullScreenFragment) View.GONE else View.VISIBLE)
    }

    /** Removes a pushed screen and shows the one below it again; a tab's root stays. */
    fun removeFragment(fragment: Fragment) {
        // The root is never popped, and a fragment not in stack is ignored; for example, removing
        // Detail from [Home, Posts, Detail] leaves [Home, Posts], shows Posts and calls
        // onVisibleAgain if Posts implements the listener.
        if (stack.size < 2 || !stack.remove(fragment)) return
        val below = stack.last()
        supportFragmentManager.beginTransaction().remove(fragment).show(below).commit()
        (below as? OnSubFragmentVisibleListener)?.onVisibleAgain()
    }

    /** Back on a tab's root: from Settings to the Home tab, from Home out of the app. */
    fun handleBottomBack() {
        if (stack.firstOrNull() is HomeFragment) finish() else openTab(HomeFragment())
    }

    fun setBottomBarVisibility(visibility: Int) {
        findViewById<View>(R.id.bottomBar)!!.visibility = visibility
    }

    fun onTitleBarLeftButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        // Only the BACK left button pops the fragment, and every other left-button type is ignored
        // here.
        if (leftButton == AMSTitleBar.LeftButtonType.BACK) removeFragment(fragment)
    }
}
