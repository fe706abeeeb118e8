/*
 * Builds a new MealsApi on every call, reading ApiConfig.loungeBaseUrl at that moment, so a client
 * built after remote config changes the URL uses the new value. An OkHttp interceptor passes
 * requests for the base host and port through unchanged. It rewrites all other requests to the
 * lookup URL's scheme, host and port, keeping their path and query.
 */
package network

import app.net.service.MealsApi
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import config.ApiConfig
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider {

    /**
     * A client on ApiConfig.loungeBaseUrl. Calls that name another host (the postcode, ZIP and
     * place lookups) go to the host of the setting R.string.lookup_base_url instead.
     */
    fun create(): MealsApi {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad base or lookup
        // setting fails here rather than on a later request.
        val base = HttpUrl.get(ApiConfig.loungeBaseUrl)
        val lookup = HttpUrl.get(AppApplication.instance.getString(R.string.lookup_base_url))
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = request.url()
            chain.proceed(
                if (url.host() == base.host() && url.port() == base.port()) request
                else request.newBuilder()
                    .url(url.newBuilder().scheme(lookup.scheme()).host(lookup.host()).port(lookup.port()).build())
                    .build()
            )
        }.build()
        return Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MealsApi::class.java)
    }
}
