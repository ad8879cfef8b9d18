/*
 * Holds list-screen state: a search query that starts empty, a pending request, a UI state holder
 * and a paged item flow whose source factory receives this view model.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.conectatuinmueble.android.network.AdminInterface;

import kotlinx.coroutines.flow.Flow;

import model.Request;

public final class PropertyListViewModel extends ViewModel {

    public final AdminInterface api;

    public String query;
    public final Flow pagedItems;

    public Request pendingRequest;

    public final MutableLiveData uiState;

    public PropertyListViewModel(AdminInterface api) {
        this.api = api;
        this.query = "";
        // Pages hold 20 items; the remaining settings take their defaults.
        Pager pager = new Pager(
                new PagingConfig(20),
                null,
                new PropertyPagingSourceFactory(this, 17)
        );
        Flow flow = pager.getFlow();
        // Caching in the view model scope lets collectors share loaded pages across configuration
        // changes, until the view model is cleared and its scope cancelled.
        this.pagedItems = CachedPagingDataKt.cachedIn(
                flow,
                ViewModelKt.getViewModelScope(this)
        );
        this.uiState = new MutableLiveData<>();
    }
}
