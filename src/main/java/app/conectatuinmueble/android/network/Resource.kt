/*
 * Result of a network call: Success carries the value, while Failure records whether it was a
 * network error, any HTTP code, any error body and a message that is empty by default.
 */
package app.conectatuinmueble.android.network

import app.conectatuinmueble.android.network.response.ErrorBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val message: String = ""
    ) : Resource<Nothing>()
}
