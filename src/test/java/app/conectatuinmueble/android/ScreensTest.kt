/*
 * Robolectric tests that open HomeActivity once per test, lazily and with the backend running,
 * then walk its screens with AppDriver clicks and text checks. top is read again on each use, so
 * it names the last visible fragment at that moment; bottomBar likewise reads the bar's current
 * visibility. Several tests set fragment fields directly to force a case, such as an empty posts
 * title or a back press marked handled.
 */
package app.conectatuinmueble.android

import android.content.res.Configuration
import android.view.View
import app.conectatuinmueble.android.network.*
import app.conectatuinmueble.android.network.response.SettingsResponse
import app.conectatuinmueble.android.ui.activities.*
import app.conectatuinmueble.android.ui.activities.HomeActivity
import billing.BillingStandIn
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHelper
import repository.SplashRepository
import ui.*
import viewmodel.SplashViewModel

/** The screens of HomeActivity, walked as a user would. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Starts the backend and brings HomeActivity up to resumed; home builds it on first use.
     */
    private val controller by lazy { AppDriver.controller(HomeActivity::class.java) }
    private val home by lazy { controller.get() }
    private val top get() = AppDriver.top(home)!!
    private val bottomBar get() = home.findViewById<View>(R.id.bottomBar)!!.visibility

    @Test
    fun homeButtonsOpenPostsAndPages() {
        AppDriver.click(home, "Posts")
        assertTrue(top is PostsFragment)
        // Back returns to Home, where the Pages button is.
        AppDriver.back(home)
        AppDriver.click(home, "Pages")
        assertTrue(top is PagesFragment)
    }

    @Test
    fun settingsActionsOpenTheirScreens() {
        // Saved before Settings opens, so SettingsFragment's setup reads this posts title.
        APIData.getInstance().saveSettingsData(home, SettingsResponse(null, "Latest news"))
        AppDriver.click(home, "Settings")
        for (title in listOf("Latest news", "")) {
            // On the second pass the title is emptied: no POST_TITLE is passed, and the list falls
            // back to the title Posts.
            if (title.isEmpty()) (top as SettingsFragment).postsTitle = ""
            AppDriver.click(home, "Posts")
            assertEquals(title.ifEmpty { null }, top.requireArguments().getString(API.POST_TITLE))
            assertTrue(AppDriver.shows(home, title.ifEmpty { "Posts" }))
            AppDriver.back(home)
        }
        AppDriver.click(home, "Bookmarks")
        assertTrue(top is BookmarksFragment)
        AppDriver.back(home)
        AppDriver.click(home, "Profile")
        // While signed out, Profile starts AuthActivity instead of opening a screen.
        assertEquals(AuthActivity::class.java.name, AppDriver.started(home))
        AppDriver.click(home, "Restore purchases")
        // With no purchase, only the toast appears.
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast())
        // A purchase is added just for this click and removed right after, so other tests start
        // with none. Its order id, product and time are what the details screen shows.
        BillingStandIn.purchases.add(BillingStandIn.Purchase("GPA.1", "premium", 42))
        AppDriver.click(home, "Restore purchases")
        BillingStandIn.purchases.clear()
        assertTrue(top is IapOrderDetailsFragment)
        assertTrue(AppDriver.shows(home, "Order GPA.1\nProduct premium\nPurchased 42"))
    }

    @Test
    fun backPopsThenGoesHomeThenFinishes() {
        AppDriver.click(home, "Posts")
        AppDriver.back(home)
        assertTrue(top is HomeFragment)
        AppDriver.click(home, "Settings")
        // Back on a tab's root returns to Home rather than finishing the activity.
        AppDriver.back(home)
        assertTrue(top is HomeFragment)
        assertFalse(home.isFinishing)
        // Back on Home finishes the activity.
        AppDriver.back(home)
        assertTrue(home.isFinishing)
    }

    @Test
    fun handledBackIsPassedOnToTheActivity() {
        AppDriver.click(home, "Posts")
        (top as PostsFragment).isBackHandled = true
        // The screen reports the press as handled, so it stays in place and the activity gets the
        // press and finishes.
        AppDriver.back(home)
        assertTrue(top is PostsFragment && home.isFinishing)
    }

    @Test
    fun screensAreAddedAndRemovedInEachHost() {
        val root = top as HomeFragment
        assertTrue((root.viewModel as SplashViewModel).repository is SplashRepository)
        val pages = PagesFragment()
        // addFragment hides the current screen and shows the new one; removeFragment below undoes
        // both.
        root.addFragment(pages)
        AppDriver.idle(millis = 300)
        assertTrue(root.isHidden)
        assertSame(pages, top)
        pages.removeFragment(pages)
        AppDriver.idle(millis = 300)
        assertSame(root, top)
        assertFalse(root.isHidden)

        // The other two hosts also use the back stack: each gets exactly one entry, with the new
        // screen on top.
        for (host in listOf(AppDriver.launch(MainActivity::class.java), AppDriver.launch(AuthActivity::class.java))) {
            val first = host.supportFragmentManager.fragments[0]
            assertTrue(first is StartupScreen || first is LoginFragment)
            (first as core.BaseFragment<*, *, *>).addFragment(PagesFragment())
            AppDriver.idle(millis = 300)
            assertEquals(1, host.supportFragmentManager.backStackEntryCount)
            assertTrue(AppDriver.top(host) is PagesFragment)
            // onSetup runs only inside HomeActivity, so the screen shows no title here.
            assertFalse(AppDriver.shows(host, "Pages"))
        }
    }

    @Test
    fun bottomBarFollowsTheScreenShownAgain() {
        AppDriver.click(home, "Pages")
        AppDriver.click(home, "About us")
        assertTrue(top is PageDetailFragment)
        // The bar hides on a detail screen and shows on a list.
        assertEquals(View.GONE, bottomBar)
        AppDriver.click(home, "All pages")
        assertEquals(View.VISIBLE, bottomBar)
        // Each back press restores the bar for the screen shown again: GONE for the detail, then
        // VISIBLE for Pages.
        AppDriver.back(home)
        assertEquals(View.GONE, bottomBar)
        AppDriver.back(home)
        assertEquals(View.VISIBLE, bottomBar)
    }

    @Test
    fun titleBarBackRemovesTheScreen() {
        AppDriver.click(home, "Pages")
        // The title bar's Back button removes the screen, just as a back press does.
        AppDriver.click(home, "Back")
        assertTrue(top is HomeFragment)
    }

    /**
     * Adds a detail screen straight from Home, and returns it once its content text is on screen.
     */
    private fun open(id: String, isPost: Boolean, title: String): PageDetailFragment {
        (AppDriver.top(home) as HomeFragment).addFragment(detailFragment(id, isPost))
        assertTrue(AppDriver.shows(home, title))
        return top as PageDetailFragment
    }

    @Test
    fun customButtonsOpenThePageOrThePost() {
        open("10", false, "About us")
        // A custom button pointing to a page opens that page by PAGE_ID.
        AppDriver.click(home, "Contact")
        assertEquals("11", top.requireArguments().getString(API.PAGE_ID))
        assertTrue(AppDriver.shows(home, "Write to hola@example.com."))
        AppDriver.back(home)
        // A custom button pointing to a post passes POST_ID and FROM_POST instead.
        AppDriver.click(home, "Market report")
        assertEquals("1", top.requireArguments().getString(API.POST_ID))
        assertTrue(top.requireArguments().getBoolean(API.FROM_POST))
    }

    @Test
    fun linksOpenPostListsAndBookmarksToggle() {
        val detail = open("1", true, "Prices rose.")
        // A category link opens a post list filtered by that category's id, so only its posts
        // show.
        AppDriver.click(home, "News")
        assertEquals(arrayListOf("100"), top.requireArguments().getStringArrayList(API.CATEGORY_ID))
        assertTrue(AppDriver.shows(home, "New offices"))
        assertFalse(AppDriver.shows(home, "Buying guide"))
        AppDriver.back(home)
        // A tag link does the same, filtering by TAG_ID.
        AppDriver.click(home, "#Prices")
        val list = top as PostListFragment
        assertEquals(arrayListOf("200"), list.requireArguments().getStringArrayList(API.TAG_ID))
        assertTrue(AppDriver.shows(home, "Buying guide"))
        // The bookmark toggle is checked first on the list and then, after back, on the detail.
        // Each run adds id 1, removes it, and must leave isBookmarking false.
        for (flag in listOf({ list.isBookmarking }, { detail.isBookmarking })) {
            AppDriver.click(home, "Bookmark")
            assertEquals(setOf("1"), PrefsHelper.getBookmarks(home))
            AppDriver.click(home, "Remove bookmark")
            assertEquals(emptySet<String>(), PrefsHelper.getBookmarks(home))
            assertFalse(flag())
            AppDriver.back(home)
        }
    }

    @Test
    fun bookmarkResultIsPassedOnThenTheScreenRefreshes() {
        val detail = open("1", true, "Prices rose.")
        val results = ArrayList<Boolean>()
        val shown = detail.refreshState.page
        // This passes true on, stores the tag ids as selectedTags, and reloads the page.
        BooleanResultCallback({ it: Boolean -> results.add(it) }, detail, arrayListOf("200"), 0).invoke(true)
        assertEquals(listOf(true), results)
        assertEquals(listOf("200"), (detail.viewModel as SplashViewModel).selectedTags)
        // Cleared, or already reloaded when the local answer came back before the call suspended.
        assertNotSame(shown, detail.refreshState.page)
        // The reload finishes with post 1 shown again.
        assertTrue(AppDriver.idle({ detail.refreshState.page?.id == "1" }))
    }

    @Test
    fun pagesLinkAndFontScaleChange() {
        val detail = open("10", false, "About us")
        val size = detail.binding.custPagesView.textSize
        RuntimeEnvironment.setFontScale(2f)
        // Doubling the font scale and delivering it as a configuration change doubles the custom
        // pages text size.
        controller.configurationChange(Configuration(home.resources.configuration).apply { fontScale = 2f })
        assertEquals(size * 2, detail.binding.custPagesView.textSize)
        AppDriver.click(home, "All pages")
        assertTrue(top is PagesFragment)
    }

    @Test
    fun postListHandsAllPagesToTheViewModel() {
        open("1", true, "Prices rose.")
        AppDriver.click(home, "#Prices")
        // Once the page title Contact shows, the all-pages list has arrived, and the view model
        // holds pages 10 and 11.
        assertTrue(AppDriver.shows(home, "Contact"))
        assertEquals(listOf("10", "11"), ((top as PostListFragment).viewModel as SplashViewModel).allPages.value!!.map { it.id })
    }

    @Test
    fun tagsLoadAndOpenTheirPostList() {
        AppDriver.click(home, "Posts")
        AppDriver.click(home, "Tags")
        // Tags arrive through the paged tags flow, and clicking one opens the post list for that
        // tag's id.
        assertTrue(AppDriver.shows(home, "Rentals"))
        AppDriver.click(home, "Mortgage")
        assertEquals(arrayListOf("201"), top.requireArguments().getStringArrayList(API.TAG_ID))
        assertTrue(AppDriver.shows(home, "Buying guide"))
    }
}
