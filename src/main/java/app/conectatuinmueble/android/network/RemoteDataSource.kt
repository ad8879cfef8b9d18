/*
 * Creates a Retrofit implementation of any API interface against AppConfig.baseUrl, with Gson
 * conversion, building a new Retrofit instance on each call.
 */
package app.conectatuinmueble.android.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.AppConfig

class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>): Api = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)
}
