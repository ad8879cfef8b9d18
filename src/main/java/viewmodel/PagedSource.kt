package viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState

/** Keyed by item offset, so pages stay aligned when a load's size differs (the first is larger). */
class PagedSource<T : Any>(private val fetch: suspend (page: Int, perPage: Int) -> List<T>) : PagingSource<Int, T>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val offset = params.key ?: 0
        return try {
            // For example, with loadSize 2: offset 0 fetches page 1, offset 2 page 2, and offset 4
            // page 3.
            val items = fetch(offset / params.loadSize + 1, params.loadSize)
            // A short page means there are no more items, so the next key is null.
            LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh always starts again from the first item.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

fun propertyPagingSource(viewModel: PropertyListViewModel) =
    PagedSource { page, perPage -> viewModel.api.getProperties(page, perPage, viewModel.query) }
