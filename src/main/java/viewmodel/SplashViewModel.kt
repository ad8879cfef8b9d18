/*
 * Holds the data that start-up and the content screens load. Each load method launches in
 * viewModelScope, wraps its repository call in safeApiCall and posts the Resource to its own
 * LiveData, so a failure arrives as a value rather than an exception. Tags instead come through a
 * Paging flow whose items are turned into AMSTagValue and cached in the view model's scope, so new
 * collectors reuse pages already loaded while the view model lives. selectedTags is plain mutable
 * state that screens write.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.conectatuinmueble.android.network.Resource
import app.conectatuinmueble.android.network.response.GetAllPagesResponseList
import app.conectatuinmueble.android.network.response.Page
import app.conectatuinmueble.android.network.response.SettingsResponse
import com.appmysite.baselibrary.tags.AMSTagListView.AMSTagValue
import core.safeApiCall
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repository.SplashRepository

class SplashViewModel(val repository: SplashRepository) : ViewModel() {
    val settings = MutableLiveData<Resource<SettingsResponse>>()
    val page = MutableLiveData<Resource<Page>>()
    val posts = MutableLiveData<Resource<List<Page>>>()
    val pages = MutableLiveData<Resource<GetAllPagesResponseList>>()

    /** The pages that PagesResponseCoroutine hands on. */
    val allPages = MutableLiveData<GetAllPagesResponseList>()

    @JvmField
    var selectedTags = ArrayList<String>()

    /**
     * Pages hold 20 items. PagedSource turns each item offset into a page number for
     * repository.getTags, e.g. offset 20 with load size 20 becomes page 2.
     */
    @JvmField
    val tagsFlow = Pager(PagingConfig(20)) { PagedSource(repository::getTags) }.flow
        .map { data -> data.map { AMSTagValue(it.id, it.name) } }
        .cachedIn(viewModelScope)

    fun loadSettings() = viewModelScope.launch { settings.value = safeApiCall { repository.getSettings() } }

    fun loadPage(id: String, isPost: Boolean) =
        viewModelScope.launch { page.value = safeApiCall { repository.getPage(id, isPost) } }

    fun loadPosts(categories: String?, tags: String?) =
        viewModelScope.launch { posts.value = safeApiCall { repository.getPosts(categories, tags) } }

    fun loadPages() = viewModelScope.launch { pages.value = safeApiCall { repository.getAllPages() } }
}
