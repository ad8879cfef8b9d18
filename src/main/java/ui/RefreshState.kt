package ui

import androidx.lifecycle.MutableLiveData
import app.conectatuinmueble.android.network.response.Page

/** The page a detail screen shows, and the trigger that reloads it. */
class RefreshState {
    /**
     * Null until a page is loaded; clear() resets it to null.
     */
    var page: Page? = null

    @JvmField
    val refreshTrigger = MutableLiveData<Unit>()

    fun clear() {
        page = null
    }
}
