/*
 * Runs a suspending API call and wraps the outcome in a Resource: the value as Success, any thrown
 * error as Failure. An HTTP 401 while logged in first clears the stored login data and signals
 * session expiry. The error body is then parsed for a message, and socket timeouts are the only
 * case that passes true as the first Failure argument.
 */
package core

import app.conectatuinmueble.android.MainApplication
import app.conectatuinmueble.android.network.Resource
import app.conectatuinmueble.android.network.response.ErrorBody
import com.google.gson.Gson
import io.sentry.android.core.SentryLogcatAdapter
import prefs.PrefsHelper
import retrofit2.HttpException
import utils.SessionManager
import java.net.SocketTimeoutException

/**
 * Catches Throwable, so every error, including coroutine cancellation, is returned as a Failure
 * instead of being thrown.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(apiCall())
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        when (throwable) {
            is HttpException -> {
                if (throwable.code() == 401) {
                    val context =
                        MainApplication.appContext
                    // Only a session still marked logged in is cleared and announced; 401s
                    // arriving after that skip this block.
                    if (PrefsHelper.isLoggedIn(context)) {
                        PrefsHelper.remove(context, "isLoggedIn")
                        PrefsHelper.remove(context, "login_data")
                        PrefsHelper.remove(context, "user_profile_data")
                        // postValue works from any thread; the timestamp makes each expiry a new
                        // value for observers.
                        SessionManager.sessionExpired.postValue(System.currentTimeMillis())
                    }
                }
                // The message is the first errors[].message if non-empty, else message if
                // non-empty, else none. E.g. {"message":"Bad","errors":[{"message":"Email
                // taken"}]} gives "Email taken".
                try {
                    val gson = Gson()
                    val errorBody = gson.fromJson(
                        throwable.response()?.errorBody()?.charStream(),
                        ErrorBody::class.java
                    )
                    try {
                        var errorsAvailable: String? = null
                        errorBody.errors?.let { errorsAvailable = it[0]?.message }
                        if (errorsAvailable.isNullOrEmpty()) {
                            if (errorBody.message.isNotEmpty()) {
                                Resource.Failure(
                                    false, throwable.code(),
                                    errorBody, errorBody.message
                                )
                            } else {
                                Resource.Failure(false, throwable.code(), errorBody)
                            }
                        } else {
                            Resource.Failure(
                                false,
                                throwable.code(),
                                errorBody,
                                errorBody.errors?.get(0)?.message ?: ""
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        // Reached when reading the body throws, e.g. an empty errors list or an
                        // empty body that parsed to null; the status code is kept.
                        Resource.Failure(false, throwable.code(), errorBody)
                    }
                } catch (e: java.lang.Exception) {
                    SentryLogcatAdapter.e("----->", throwable.toString())
                    // Reached when parsing itself fails, e.g. malformed JSON; the status code is
                    // not passed on.
                    Resource.Failure(false, null, null)
                }
            }
            is SocketTimeoutException -> {
                Resource.Failure(true, null, null)
            }
            else -> {
                SentryLogcatAdapter.e("------->", throwable.toString())
                Resource.Failure(false, null, null)
            }
        }
    }
}
