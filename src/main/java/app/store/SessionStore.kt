/*
 * Reads and writes session data (language, plan, area, country, user and two boolean flags) in one
 * private SharedPreferences file, storing objects as Gson JSON strings. Every write uses commit,
 * so values are persisted before the call returns and an immediate read sees them. A saved plan
 * takes precedence: while one exists, getSavedArea and getSavedCountry build their results from
 * its fields instead of the separately stored area and country JSON. Methods without a Context
 * argument use AppApplication.instance as their context.
 */
package app.store

import android.content.Context
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.SimpleArea
import com.zenvatra.gastro.meals.pojo.User
import com.google.gson.Gson
import com.google.gson.JsonObject

object SessionStore {
    private var countryKey = "COUNTRY_on_Build_1724389978465"
    private var areaKey = "AREA"
    private var languageKey = "LANGUAGE"
    private var planKey = "PLANNNN"
    /**
     * Language ids are stored as decimal strings. English is the fallback whenever there is no
     * context or no stored value.
     */
    private var englishLanguageId = 1
    private var secondLanguageId = 2

    /**
     * Clears every key in the shared file, including the user, the plan, the language, and the
     * flags kept in Preferences.kt.
     */
    fun clear(context: Context) {
        val sharedPreferences = context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear()
        // commit writes synchronously, so a read right after clear already sees an empty file.
        editor.commit()
    }

    fun getEnglishLanguageId(): Int {
        return englishLanguageId
    }

    fun getSecondLanguageId(): Int {
        return secondLanguageId
    }

    fun getLanguage(context: Context? = AppApplication.instance): String? {
        var language = englishLanguageId.toString()
        // This check only fails for a null context, in which case the English id "1" is returned.
        if (context?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE) != null) {
            language = context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).getString(languageKey,
                language
            ) ?: englishLanguageId.toString()
        }

        return language
    }

    fun getLanguageId(context: Context?): Int {
        var language = englishLanguageId.toString()
        if (context?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE) != null) {
            language = context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).getString(languageKey,
                language
            ) ?: englishLanguageId.toString()
        }

        // toInt throws NumberFormatException if the stored string is not numeric. setLanguage only
        // writes Int.toString values, so 2 is stored as "2" and reads back as 2.
        return language.toInt()
    }

    fun getPlan(): Plan? {
        val jsonPlan =
            AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).getString("PLAN", null)
        // A missing or blank PLAN entry yields null without calling Gson.
        return if (jsonPlan.isNullOrBlank() == false) {
            Gson().fromJson(jsonPlan, Plan::class.java)
        } else {
            null
        }
    }

    fun getSavedArea(context: Context? = AppApplication.instance): SimpleArea? {
        val plan = getPlan()
        // Without a plan, the stored area JSON is parsed. A missing entry gives a null string,
        // which Gson turns into a null result.
        return if (plan == null) {
            val jsonArea =
                context?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)?.getString(areaKey, null)
            Gson().fromJson(jsonArea, SimpleArea::class.java)
        } else {
            // With a plan, only its area_id is carried over and the separately saved area is
            // ignored.
            SimpleArea(areaId = plan.area_id)
        }
    }

    fun getSavedCountry(context: Context? = AppApplication.instance): CountryCode? {
        val plan = getPlan()
        return if (plan == null) {
            val jsonCountry =
                context?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)?.getString(countryKey, null)
            Gson().fromJson(jsonCountry, CountryCode::class.java)
        } else {
            CountryCode(countryId = plan.country_id, ui_code = plan.ui_code)
        }
    }

    fun getUser(context: Context? = AppApplication.instance): User? {
        val jsonUser =
            context?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)?.getString("USER", null)
        val user =
            if (jsonUser.isNullOrBlank() == false) Gson().fromJson(jsonUser, User::class.java) else null
        // A user whose customerId is null or blank counts as no user, so callers get either null
        // or a user with a customerId.
        return if (user?.customerId.isNullOrBlank()) {
            null
        } else {
            user
        }
    }

    fun isBioEnabled(): Boolean {
        return AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)
            .getBoolean("BIO_ENABLED", false)
    }

    fun isSkipped(context: Context): Boolean {
        return context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)
            .getBoolean("SKIPPED", false)
    }

    fun saveArea(context: Context, area: SimpleArea?) {
        context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit().putString(
            areaKey,
            Gson().toJson(area, SimpleArea::class.java)
        ).commit()
    }

    fun setBioEnabled(value: Boolean) {
        AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit().run {
            putBoolean("BIO_ENABLED", value)
            commit()
        }
    }

    fun saveCountry(context: Context, code: CountryCode?) {
        context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit().putString(
            countryKey,
            Gson().toJson(code, CountryCode::class.java)
        ).commit()
    }

    fun setLanguage(context: Context, value: Int) {
        context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit().run {
            putString(languageKey, value.toString())
            commit()

            // Runs after commit so that getLanguageId re-reads the new value. setLanguage(context,
            // 2) stores "2", reads back 2 and sets isSecondLanguage to true; any other id sets it
            // false.
            AppApplication.isSecondLanguage = getLanguageId(context) == secondLanguageId
        }
    }

    fun savePlan(plan: Plan?) {
        // A null plan writes a null string, which SharedPreferences treats as removing PLAN, so
        // getPlan then returns null.
        val json = if (plan == null) {
            null
        } else {
            Gson().toJson(plan, Plan::class.java)
        }

        AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit()
            .putString("PLAN", json)
            .commit()
    }

    fun setSkipped(context: Context, value: Boolean) {
        context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit().run {
            putBoolean("SKIPPED", value)
            commit()
        }
    }

    fun saveUser(context: Context, params: JsonObject?) {
        val editor = context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit()

        if (params == null) {
            editor.putString("USER", null)
            editor.commit()
        } else {
            val user = Gson().fromJson(params, User::class.java)

            // Only a blank, non-null customerId clears USER. A user with a null customerId is
            // still written, though getUser reports it as null.
            if (user?.customerId?.isBlank() == true) {
                editor.putString("USER", null)
            } else {
                editor.putString("USER", Gson().toJson(user))
            }

            editor.commit()
        }
    }
}
