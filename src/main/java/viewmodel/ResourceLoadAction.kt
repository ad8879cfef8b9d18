package viewmodel

import app.conectatuinmueble.android.network.Resource
import core.safeApiCall
import ui.SuccessAction

// Fetches the resource, runs onSuccess when it succeeded, then publishes the result.
class ResourceLoadAction(
    private val viewModel: ProfileViewModel,
    private val itemId: String,
    private val filter: String,
    private val onSuccess: SuccessAction
) {
    suspend fun run() {
        val res = safeApiCall { viewModel.repository.getUserProfile(filter, itemId) }
        if (res is Resource.Success) {
            onSuccess.invoke()
        }
        // Published after onSuccess has run, so observers of resourceState see the result only
        // once the success action is done; failures are published too.
        viewModel.resourceState.value = res
    }
}
