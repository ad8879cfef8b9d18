/*
 * Thin repositories over AdminInterface, each a BaseRepository whose methods forward to one
 * endpoint: SplashRepository serves the content screens, LoginRepository handles sign-in and
 * ProfileRepository loads the user profile.
 */
package repository

import app.conectatuinmueble.android.MainApplication
import app.conectatuinmueble.android.network.AdminInterface
import data.BaseRepository
import prefs.PrefsHelper

class SplashRepository(api: AdminInterface) : BaseRepository(api) {
    suspend fun getSettings() = api.getSettings()
    suspend fun getAllPages() = api.getAllPages()
    /**
     * The flag picks the path segment; for example, id 12 with isPost true requests posts/12.
     */
    suspend fun getPage(id: String, isPost: Boolean) = api.getPage(if (isPost) "posts" else "pages", id)
    suspend fun getPosts(categories: String?, tags: String?) = api.getPosts(categories, tags)
    suspend fun getTags(page: Int, perPage: Int) = api.getTags(page, perPage)
}

class LoginRepository(api: AdminInterface) : BaseRepository(api) {
    /**
     * Credentials go out as a two-key JSON body and are not kept here.
     */
    suspend fun login(email: String, password: String) = api.login(mapOf("email" to email, "password" to password))
}

class ProfileRepository(api: AdminInterface) : BaseRepository(api) {
    /**
     * The Authorization header is built at call time from the stored login's token, read through
     * MainApplication.appContext, so the application's onCreate must have run first.
     */
    suspend fun getUserProfile(filter: String, userId: String) =
        api.getUser(userId, filter, "Bearer " + PrefsHelper.getLogin(MainApplication.appContext)?.token)
}

class MyOrdersRepository(api: AdminInterface) : BaseRepository(api)
