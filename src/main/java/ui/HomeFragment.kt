/*
 * Builds the Home tab in code: two buttons that run OpenFragmentAction, a line of attribute
 * values, a search box and a property list driven by Paging. Its two extra view models,
 * PropertyListViewModel and AttributeStore, come from a factory bound to this fragment, and both
 * are built on api(). Searching writes the box's text into properties.query and refreshes the
 * presenter, and each paging event then redraws the list from the presenter's snapshot.
 */
package ui

import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.response.Property
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewmodel.AttributeStore
import viewmodel.PropertyListViewModel

/** The Home tab: posts and pages, the attribute values and the searchable property list. */
class HomeFragment : ContentScreen() {
    override fun onSetup() {
        showTitle(getString(R.string.home))
        // ViewModelProvider keeps these instances in this fragment's store, so an initializer runs
        // only when no instance of its class exists there yet.
        val provider = ViewModelProvider(this, viewModelFactory {
            initializer { PropertyListViewModel(api()) }
            initializer { AttributeStore(api()) }
        })
        val properties = provider[PropertyListViewModel::class.java]
        val attributes = provider[AttributeStore::class.java]
        val content = binding.content
        content.addButton(getString(R.string.posts)) { OpenFragmentAction(this, 0).invoke() }
        content.addButton(getString(R.string.pages)) { OpenFragmentAction(this, 1).invoke() }
        // Starts empty, and the attributeValues observer below fills it.
        val attributeText = content.addText("")
        val search = EditText(requireContext()).apply { hint = getString(R.string.search) }
        content.addView(search)
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Every paging event clears the layout and adds one text row for each item loaded so far;
        // for example, title Loft with price 900 shows Loft · 900.
        val presenter = object : PagingDataPresenter<Property>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Property>) {
                list.removeAllViews()
                snapshot().items.forEach { list.addText(it.title + " · " + it.price) }
            }
        }
        // The query is written first and the presenter is then refreshed, so the reload that
        // follows can see the new text.
        content.addButton(getString(R.string.search)) {
            properties.query = search.text.toString()
            presenter.refresh()
        }
        content.addView(list)
        // For example, name Rooms with values 1 and 2 shows Rooms: 1, 2.
        attributes.attributeValues.observe(viewLifecycleOwner) {
            attributeText.text = it.name + ": " + it.values.joinToString(", ")
        }
        attributes.load()
        // Runs in the view's lifecycle scope, so collection ends when the view is destroyed;
        // collectLatest cancels the previous collectFrom when a new PagingData arrives, and the
        // cast is unchecked at runtime.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            properties.pagedItems.collectLatest { presenter.collectFrom(it as PagingData<Property>) }
        }
    }
}
