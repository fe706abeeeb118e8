// Stand-in for the reCAPTCHA Enterprise Android SDK (com.google.android.recaptcha), which no
// registry here serves. There is no reCAPTCHA service to ask: the client hands out a fresh
// opaque token for each action, which the backend replacement does not check.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}

object Recaptcha {
    /**
     * Always succeeds at once and ignores both timeouts, whereas the SDK can fail or time out.
     */
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10000L): Result<RecaptchaClient> =
        Result.success(object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
                Result.success("$siteKey:${action.action}:${UUID.randomUUID()}")
        })
}
