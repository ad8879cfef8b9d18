/*
 * View models that the factory builds from a repository, plus one that loads attribute values
 * straight from the API. Every load runs in viewModelScope, so it stops when the view model is
 * cleared, and its result is posted as a Resource rather than thrown. ProfileViewModel passes its
 * work and the caller's onSuccess to ResourceLoadAction, which the tests show running onSuccess
 * before anything reaches resourceState.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conectatuinmueble.android.network.AdminInterface
import app.conectatuinmueble.android.network.Resource
import app.conectatuinmueble.android.network.models.AttributeValues
import app.conectatuinmueble.android.network.response.LoginResponse
import core.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.LoginRepository
import repository.MyOrdersRepository
import repository.ProfileRepository
import ui.SuccessAction

class LoginViewModel(val repository: LoginRepository) : ViewModel() {
    val loginResult = MutableLiveData<Resource<LoginResponse>>()

    fun login(email: String, password: String) =
        viewModelScope.launch { loginResult.value = safeApiCall { repository.login(email, password) } }
}

class ProfileViewModel(val repository: ProfileRepository) : ViewModel() {
    val resourceState = MutableLiveData<Resource<*>>()

    fun loadProfile(userId: String, filter: String, onSuccess: SuccessAction) =
        viewModelScope.launch { ResourceLoadAction(this@ProfileViewModel, userId, filter, onSuccess).run() }
}

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel()

/** Loads the attribute values and publishes them on the main thread. */
class AttributeStore(private val api: AdminInterface) : ViewModel() {
    @JvmField
    val attributeValues = MutableLiveData<AttributeValues>()

    fun load() = viewModelScope.launch {
        val res = safeApiCall { api.getAttributeValues() }
        // On a failure nothing is published, so attributeValues keeps its previous value or stays
        // unset.
        if (res is Resource.Success) {
            // The setter is cast to launch's block type and runs as a child coroutine, which
            // inherits the main dispatcher of viewModelScope.
            @Suppress("UNCHECKED_CAST")
            launch(block = AttributeValuesSetter(this@AttributeStore, res.value, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}

// The factory refuses these view models; nothing else builds them.
class ProductDetailsViewModel : ViewModel()
class ReviewsViewModel : ViewModel()
class CartViewModel : ViewModel()
class BookmarkViewModel : ViewModel()
