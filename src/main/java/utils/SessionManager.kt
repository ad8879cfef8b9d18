package utils

import androidx.lifecycle.MutableLiveData

/**
 * An observer added later still gets the last value posted here.
 */
object SessionManager {
    /** The time at which the signed-in session was found expired. */
    val sessionExpired = MutableLiveData<Long>()
}
