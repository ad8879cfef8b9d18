/*
 * Retrofit endpoint declarations: each suspend function performs one HTTP request relative to
 * AppConfig.baseUrl, and the Gson converter that RemoteDataSource adds turns the JSON into the
 * response classes. Paths and query names are fixed here, while callers supply ids, paging values
 * and the Authorization header.
 */
package app.conectatuinmueble.android.network

import app.conectatuinmueble.android.network.models.AttributeValues
import app.conectatuinmueble.android.network.response.GetAllPagesResponseList
import app.conectatuinmueble.android.network.response.LoginResponse
import app.conectatuinmueble.android.network.response.Page
import app.conectatuinmueble.android.network.response.Property
import app.conectatuinmueble.android.network.response.SettingsResponse
import app.conectatuinmueble.android.network.response.Term
import app.conectatuinmueble.android.network.response.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AdminInterface {
    @GET("settings")
    suspend fun getSettings(): SettingsResponse

    @GET("pages")
    suspend fun getAllPages(): GetAllPagesResponseList

    /** A page (kind "pages") or a post (kind "posts"). */
    @GET("{kind}/{id}")
    suspend fun getPage(@Path("kind") kind: String, @Path("id") id: String): Page

    /**
     * Retrofit leaves out a query parameter whose value is null, so null for both sends a bare
     * posts request; several ids arrive joined with commas, for example 4,9.
     */
    @GET("posts")
    suspend fun getPosts(@Query("categories") categories: String?, @Query("tags") tags: String?): List<Page>

    @GET("tags")
    suspend fun getTags(@Query("page") page: Int, @Query("per_page") perPage: Int): List<Term>

    @GET("properties")
    suspend fun getProperties(
        @Query("page") page: Int, @Query("per_page") perPage: Int, @Query("search") search: String
    ): List<Property>

    @GET("attribute-values")
    suspend fun getAttributeValues(): AttributeValues

    /**
     * The map is sent as a JSON object body; LoginRepository fills it with email and password
     * keys.
     */
    @POST("login")
    suspend fun login(@Body body: Map<String, String>): LoginResponse

    /**
     * token becomes the whole Authorization header value, so the caller adds the scheme, as
     * ProfileRepository adds Bearer; filter goes out as the context query, which ProfileFragment
     * sets to edit.
     */
    @GET("users/{id}")
    suspend fun getUser(
        @Path("id") id: String, @Query("context") filter: String, @Header("Authorization") token: String
    ): User
}
