/*
 * Four list screens on the splash view model that differ in what they load: all posts, all pages,
 * bookmarked posts, and posts filtered by categories or tags. Each row pushes a detail fragment
 * from detailFragment with the row's id, passing true from post rows and false from page rows.
 * Bookmarks are a set of post ids in PrefsHelper, which BookmarksFragment filters against and
 * PostListFragment toggles row by row.
 */
package ui

import androidx.lifecycle.lifecycleScope
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.API
import app.conectatuinmueble.android.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.PrefsHelper

/** All posts, under the title it was opened with, and the way to the tags. */
class PostsFragment : ContentScreen() {
    override fun onSetup() {
        // Uses the POST_TITLE argument when the opener supplied one, otherwise the generic posts
        // string.
        showTitle(arguments?.getString(API.POST_TITLE) ?: getString(R.string.posts))
        binding.content.addButton(getString(R.string.tags)) { addFragment(PostTagsComposeFragment()) }
        val list = binding.content.addList()
        // Rows go into a separate list view added after the tags button, so the button stays above
        // the list.
        viewModel.posts.observe(viewLifecycleOwner) { res -> list.showList(res, { it.title }, { addFragment(detailFragment(it.id, true)) }) }
        // Null for both the category and the tag filter, which sends the posts request without
        // those query parameters.
        viewModel.loadPosts(null, null)
    }
}

class PagesFragment : ContentScreen() {
    override fun onSetup() {
        showTitle(getString(R.string.pages))
        // Rows go straight into content, since this screen has nothing else above the list.
        viewModel.pages.observe(viewLifecycleOwner) { res ->
            binding.content.showList(res, { it.title }, { addFragment(detailFragment(it.id, false)) })
        }
        viewModel.loadPages()
    }
}

/** The saved bookmarks, each opening its post. */
class BookmarksFragment : ContentScreen() {
    override fun onSetup() {
        showTitle(getString(R.string.bookmarks))
        // The bookmark set is read again on each result, so every new result reflects the current
        // bookmarks.
        viewModel.posts.observe(viewLifecycleOwner) { res ->
            val ids = PrefsHelper.getBookmarks(requireContext())
            // Only a Success is filtered and any other state passes through unchanged; for
            // example, posts 1, 2 and 3 with bookmarks {2} show only post 2.
            val saved = if (res is Resource.Success) Resource.Success(res.value.filter { it.id in ids }) else res
            binding.content.showList(saved, { it.title }, { addFragment(detailFragment(it.id, true)) })
        }
        viewModel.loadPosts(null, null)
    }
}

/** The posts of some categories or tags, each with a bookmark toggle, and links to all pages. */
class PostListFragment : ContentScreen() {
    @JvmField
    var isBookmarking = false

    override fun onSetup() {
        val args = requireArguments()
        showTitle(args.getString(API.POST_TITLE) ?: getString(R.string.posts))
        val list = binding.content.addList()
        // Each post row gets a button whose label comes from the bookmark state at drawing time,
        // and its click hands the post id, the current state and a relabelling callback to
        // DeferredFragmentAction.
        viewModel.posts.observe(viewLifecycleOwner) { res ->
            list.showList(res, { it.title }, { addFragment(detailFragment(it.id, true)) }) { post ->
                list.addButton(bookmarkLabel(isBookmarked(post.id))) { button ->
                    DeferredFragmentAction(this, post.id, isBookmarked(post.id), { on: Boolean -> button.text = bookmarkLabel(on) }).invoke()
                }
            }
        }
        // A successful page list is handed to LoadAllPagesCoroutine in the fragment's
        // lifecycleScope, with an unchecked cast to the coroutine block type.
        viewModel.pages.observe(viewLifecycleOwner) { res ->
            @Suppress("UNCHECKED_CAST")
            if (res is Resource.Success) lifecycleScope.launch(
                block = LoadAllPagesCoroutine(this, res.value, null) as suspend CoroutineScope.() -> Unit
            )
        }
        // Every page in each allPages result is appended to content as a button that opens that
        // page's detail.
        viewModel.allPages.observe(viewLifecycleOwner) { pages ->
            pages.forEach { page -> binding.content.addButton(page.title) { addFragment(detailFragment(page.id, false)) } }
        }
        // Category and tag id lists are joined with commas, for example [4, 9] becomes 4,9, and an
        // absent list gives null.
        viewModel.loadPosts(args.getStringArrayList(API.CATEGORY_ID)?.joinToString(","), args.getStringArrayList(API.TAG_ID)?.joinToString(","))
        viewModel.loadPages()
    }

    /**
     * Toggles through PrefsHelper and passes the new state to callback; for example, bookmarked
     * false adds the id and passes true.
     */
    fun onBookmarkClicked(id: String, bookmarked: Boolean, callback: (Boolean) -> Unit) {
        callback(PrefsHelper.toggleBookmark(requireContext(), id, bookmarked))
    }
}
