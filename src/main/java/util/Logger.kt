/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package util

import android.util.Log

object Logger {
    const val TAG = "ConectaTuInmueble"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
