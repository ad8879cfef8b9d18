/*
 * Persists one SettingsResponse as Gson JSON under settings_data through PrefsHelper and reads it
 * back, using the single instance from getInstance.
 */
package app.conectatuinmueble.android.network

import android.content.Context
import app.conectatuinmueble.android.network.response.SettingsResponse
import com.google.gson.Gson
import prefs.PrefsHelper

/** Keeps the settings that start-up loaded, for every screen to read. */
class APIData private constructor() {
    enum class SORTING { ASC, DESC, FEATURE }

    /**
     * Returns null until saveSettingsData has run; otherwise each call parses a new object from
     * the stored JSON.
     */
    fun getSettingsData(context: Context): SettingsResponse? =
        PrefsHelper.getString(context, "settings_data")?.let { Gson().fromJson(it, SettingsResponse::class.java) }

    fun saveSettingsData(context: Context, settings: SettingsResponse) =
        PrefsHelper.putString(context, "settings_data", Gson().toJson(settings))

    companion object {
        private val instance = APIData()

        @JvmStatic
        fun getInstance() = instance
    }
}
