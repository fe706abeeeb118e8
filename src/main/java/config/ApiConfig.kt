/*
 * Holds the server and image locations for the whole process, which can be changed at run time,
 * plus fixed logo file names. The first read needs AppApplication.instance to be set.
 */
package config

import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication

/**
 * Where the app's server and images are. The setting R.string.api_base_url gives the start
 * values; remote config (AppApplication.initRemoteConfig) may replace them.
 */
object ApiConfig {
    var loungeBaseUrl: String = AppApplication.instance.getString(R.string.api_base_url)

    /**
     * Computed once from the start base URL; assigning loungeBaseUrl later does not change it.
     */
    var loungeImageUrl: String = loungeBaseUrl + "images/"

    /** Pieces of the payment page's result URL; null until remote config has loaded. */
    var paySuccessSnippets: Set<String>? = null

    const val logoPathEn = "logo_en.png"
    const val logoPathAr = "logo_ar.png"
}
