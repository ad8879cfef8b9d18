/*
 * Wraps one private SharedPreferences file that holds the login, loose strings such as cached
 * settings and profile, and the bookmark id set. Each call fetches the preferences again through
 * prefs, and every write uses apply, which updates memory at once and writes to disk in the
 * background. Objects are kept as Gson JSON strings and parsed again on every read.
 */
package prefs

import android.content.Context
import app.conectatuinmueble.android.network.response.LoginResponse
import com.google.gson.Gson

object PrefsHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    fun isLoggedIn(context: Context) = prefs(context).getBoolean("isLoggedIn", false)

    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()

    /**
     * The flag and the JSON go into one edit, so they are written together.
     */
    fun saveLogin(context: Context, login: LoginResponse) =
        prefs(context).edit().putBoolean("isLoggedIn", true).putString("login_data", Gson().toJson(login)).apply()

    /**
     * Returns null when nothing was saved; isLoggedIn reads only the flag, which is why
     * ProfileFragment checks both.
     */
    fun getLogin(context: Context): LoginResponse? =
        getString(context, "login_data")?.let { Gson().fromJson(it, LoginResponse::class.java) }

    fun putString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

    fun getString(context: Context, key: String) = prefs(context).getString(key, null)

    /**
     * A set that was never saved comes back as an empty set rather than null.
     */
    fun getBookmarks(context: Context): Set<String> = prefs(context).getStringSet("bookmarks", null) ?: emptySet()

    /** Keeps or drops a bookmarked post id and returns whether it is bookmarked now. */
    fun toggleBookmark(context: Context, id: String, bookmarked: Boolean): Boolean {
        // Works on a copy, because the set that SharedPreferences returns must not be modified in
        // place.
        val ids = getBookmarks(context).toMutableSet()
        if (bookmarked) ids.remove(id) else ids.add(id)
        prefs(context).edit().putStringSet("bookmarks", ids).apply()
        // For example, id 7 with bookmarked true and stored set {7, 9} leaves {9} and returns
        // false.
        return !bookmarked
    }
}
