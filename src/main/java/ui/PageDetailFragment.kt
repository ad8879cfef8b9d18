/*
 * Full-screen detail for a page or a post, chosen by the FROM_POST argument; as a
 * FullScreenFragment it makes HomeActivity hide the bottom bar. Loading runs from refreshState's
 * trigger, and each successful result is stored in refreshState.page and drawn by show. show fills
 * the title, the text view and a column of buttons: the page's own buttons through
 * OpenTargetAction, category and tag buttons through DeferredFragmentAction, a bookmark toggle for
 * posts only, and an all-pages button. A configuration change while the view exists runs
 * FontRefreshAction.
 */
package ui

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.databinding.FragmentPagesDetailBinding
import app.conectatuinmueble.android.network.API
import app.conectatuinmueble.android.network.Resource
import app.conectatuinmueble.android.network.response.Page
import com.appmysite.baselibrary.custompages.AMSCustomPagesValue
import core.BaseFragment
import prefs.PrefsHelper
import repository.SplashRepository
import screens.FullScreenFragment
import viewmodel.SplashViewModel

/** A page (PAGE_ID) or a post (POST_ID with FROM_POST), full screen. */
class PageDetailFragment : BaseFragment<SplashViewModel, FragmentPagesDetailBinding, SplashRepository>(),
    FullScreenFragment {
    override val viewModelClass = SplashViewModel::class.java
    override fun getRepository() = SplashRepository(api())
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPagesDetailBinding.inflate(inflater, container, false)

    val refreshState = RefreshState()

    @JvmField
    var isBookmarking = false

    override fun onSetup() {
        val isPost = requireArguments().getBoolean(API.FROM_POST)
        // The id key depends on the flag, and the !! throws if the opener left that key out.
        val id = requireArguments().getString(if (isPost) API.POST_ID else API.PAGE_ID)!!
        // The title stays blank until the page arrives.
        showTitle(binding.titleBar, "")
        viewModel.page.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // The latest page is stored in refreshState before drawing, and a failure instead
                // puts the message where the page text would go.
                refreshState.page = res.value
                show(res.value, isPost)
            } else if (res is Resource.Failure) binding.custPagesView.text = res.message
        }
        // Loading runs from this observer rather than directly, so each value set on
        // refreshTrigger loads the same id again; the first value is set on the next line.
        refreshState.refreshTrigger.observe(viewLifecycleOwner) { viewModel.loadPage(id, isPost) }
        refreshState.refreshTrigger.value = Unit
    }

    fun show(page: Page, isPost: Boolean) {
        binding.titleBar.setTitle(page.title)
        binding.custPagesView.text = page.content
        val content = binding.content
        // Cleared first because show runs on every successful result and would otherwise append
        // its buttons a second time.
        content.removeAllViews()
        page.buttons?.forEach { target ->
            content.addButton(target.title) {
                // A target of type post passes 1 to OpenTargetAction, and any other type passes 0.
                OpenTargetAction(AMSCustomPagesValue(target.title, target.target), this, if (target.type == "post") 1 else 0).invoke()
            }
        }
        // Category buttons pass true and tag buttons false, each with a one-id list and the term's
        // name; tag labels get a leading #, for example tag sale shows #sale.
        page.categories?.forEach { term -> content.addButton(term.name) { DeferredFragmentAction(true, arrayListOf(term.id), term.name, this).invoke() } }
        page.tags?.forEach { term -> content.addButton("#" + term.name) { DeferredFragmentAction(false, arrayListOf(term.id), term.name, this).invoke() } }
        if (isPost) {
            // The label reflects the bookmark state at drawing time, and the click wraps the
            // relabelling in a BooleanResultCallback together with the post's tag ids, which form
            // an empty list when tags is null.
            content.addButton(bookmarkLabel(isBookmarked(page.id))) { button ->
                val callback = BooleanResultCallback({ on: Boolean -> button.text = bookmarkLabel(on) }, this,
                    ArrayList(page.tags.orEmpty().map { it.id }), 0)
                DeferredFragmentAction(this, page.id, isBookmarked(page.id), callback).invoke()
            }
        }
        content.addButton(getString(R.string.all_pages)) { FontRefreshAction(this, 0).invoke() }
    }

    /**
     * Toggles through PrefsHelper and passes the new state to callback; for example, bookmarked
     * true removes the id and passes false.
     */
    fun onBookmarkClicked(id: String, bookmarked: Boolean, callback: (Boolean) -> Unit) {
        callback(PrefsHelper.toggleBookmark(requireContext(), id, bookmarked))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can arrive while the fragment has no view, so the view check
        // comes before any work on the binding.
        if (view != null) FontRefreshAction(this, 1).invoke()
    }
}
