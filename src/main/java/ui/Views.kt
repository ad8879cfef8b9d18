/*
 * Shared helpers that screens use to build their content in code. Each added view is appended to
 * the LinearLayout and also returned, so the caller can keep it. A loaded Resource becomes one
 * button per item, or the failure's text. Title bars, bookmark labels and detail-screen arguments
 * are set up the same way on every screen that uses these helpers.
 */
package ui

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.API
import app.conectatuinmueble.android.network.AdminInterface
import app.conectatuinmueble.android.network.Resource
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import core.BaseFragment
import prefs.PrefsHelper

fun LinearLayout.addText(text: CharSequence) = TextView(context).also {
    it.text = text
    addView(it)
}

fun LinearLayout.addButton(text: CharSequence, onClick: (Button) -> Unit) = Button(context).also {
    it.text = text
    // The click hands the created button itself to onClick, so the handler can change that same
    // button.
    it.setOnClickListener { _ -> onClick(it) }
    addView(it)
}

fun LinearLayout.addList() = LinearLayout(context).also {
    it.orientation = LinearLayout.VERTICAL
    addView(it)
}

/** Shows a loaded list as a button for each item, or the failure's message. */
fun <T> LinearLayout.showList(res: Resource<List<T>>, label: (T) -> String, open: (T) -> Unit, row: (T) -> Unit = {}) {
    // Earlier rows are cleared first, so a reload replaces the list instead of appending to it.
    removeAllViews()
    when (res) {
        is Resource.Success -> res.value.forEach { item ->
            addButton(label(item)) { open(item) }
            // row runs after the item's button is added, so anything it adds sits below that
            // button.
            row(item)
        }
        is Resource.Failure -> addText(res.message)
    }
}

fun BaseFragment<*, *, *>.api() = remoteDataSource.buildApi(AdminInterface::class.java)

/** The title; every screen but a tab's root also gets the back button. */
fun BaseFragment<*, *, *>.showTitle(titleBar: AMSTitleBar, title: String) {
    titleBar.setTitle(title)
    // Only an explicit true skips the back button; missing arguments or a missing key still get
    // one.
    if (arguments?.getBoolean(API.FROM_BOTTOM) != true) {
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK) { handleTitleBarClick(it, this) }
    }
}

fun Fragment.isBookmarked(id: String) = PrefsHelper.getBookmarks(requireContext()).contains(id)

fun Fragment.bookmarkLabel(bookmarked: Boolean) = getString(if (bookmarked) R.string.remove_bookmark else R.string.bookmark)

/**
 * A post id goes under POST_ID and sets FROM_POST. A page id goes under PAGE_ID only, and
 * FROM_POST stays absent.
 */
fun detailFragment(id: String, isPost: Boolean) = PageDetailFragment().apply {
    arguments = Bundle().apply {
        if (isPost) {
            putString(API.POST_ID, id)
            putBoolean(API.FROM_POST, true)
        } else putString(API.PAGE_ID, id)
    }
}
