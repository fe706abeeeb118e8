/*
 * Checks application start and push-token registration against a MockWebServer on port 8090, with
 * a fresh server started and shut down around each test. onNewToken is expected to post the token
 * and version code 59 to the registration path. It should store the token under last_api_token
 * only when the reply's status field is 200, and retry a request that fails at the HTTP level.
 */
package com.zenvatra.gastro.meals

import app.store.prefs
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.application.AppApplication
import config.ApiConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The application's start and the device registration of J5, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start(8090)

    @After
    fun stop() = server.shutdown()

    @Test
    fun theApplicationStartsAndLoadsRemoteConfig() {
        assertTrue(RuntimeEnvironment.getApplication() is AppApplication)
        // Runs the tasks queued on the main looper so start-up work posted there has finished
        // before the snippets are read.
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("payment/result"), ApiConfig.paySuccessSnippets)
    }

    @Test
    fun aNewTokenIsRegisteredAndStoredOnlyOnSuccess() {
        server.enqueue(MockResponse().setBody("""{"status":"500","message":"no"}"""))
        AppApplication.instance.onNewToken("token-1")
        val first = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/influancer/addGastrFrbsTkn", first.path)
        val body = JsonParser.parseString(first.body.readUtf8()).asJsonObject
        assertEquals("token-1", body["fcm_token"].asString)
        assertEquals(59, body["app_version_code"].asInt)
        // A fixed 300 ms pause gives the background call time to end, so the null after it shows
        // that nothing was stored, not merely nothing yet.
        Thread.sleep(300)
        assertNull(prefs.getString("last_api_token", null))

        server.enqueue(MockResponse().setBody("""{"status":"200","message":"ok"}"""))
        AppApplication.instance.onNewToken("token-2")
        server.takeRequest(10, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 50 ms for up to 5 s because storing happens apart from the test thread; the
        // assert after it still fails if time runs out.
        while (prefs.getString("last_api_token", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("token-2", prefs.getString("last_api_token", null))
    }

    @Test
    fun aRegistrationThatThrowsIsTriedAgain() {
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("""{"status":"200","message":"ok"}"""))
        AppApplication.instance.onNewToken("token-3")
        server.takeRequest(10, TimeUnit.SECONDS)!!
        // The first request drew the 503; a second request to the same path shows the call was
        // made again, and its 200 reply then stores token-3.
        assertEquals("/influancer/addGastrFrbsTkn", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        val deadline = System.currentTimeMillis() + 5000
        while (prefs.getString("last_api_token", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("token-3", prefs.getString("last_api_token", null))
    }
}
