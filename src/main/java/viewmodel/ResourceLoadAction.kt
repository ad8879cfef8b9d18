package viewmodel

import app.conectatuinmueble.android.network.Resource
import d1.awaitResult
import m.ResourceFetchCall
import ui.SuccessAction

// Fetches the resource, runs onSuccess when it succeeded, then publishes the result.
class ResourceLoadAction(
    private val viewModel: ProfileViewModel,
    private val itemId: String,
    private val filter: String,
    private val onSuccess: SuccessAction
) {
    suspend fun run() {
        // The trailing null is passed as is; the cast fails if awaitResult yields anything but a
        // Resource.
        val res = awaitResult(ResourceFetchCall(viewModel.repository, filter, itemId, null)) as Resource<*>
        if (res is Resource.Success) {
            onSuccess.invoke()
        }
        // Published after onSuccess has run, so observers of resourceState see the result only
        // once the success action is done; failures are published too.
        viewModel.resourceState.value = res
    }
}
