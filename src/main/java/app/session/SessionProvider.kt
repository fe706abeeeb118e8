@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session

import com.onesignal.OSLogger
import com.onesignal.OSSharedPreferences
import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalDb
import com.onesignal.outcomes.data.OSOutcomeEventsCache
import com.onesignal.outcomes.data.OSOutcomeEventsRepository
import com.onesignal.outcomes.data.OSOutcomeEventsV1Repository
import com.onesignal.outcomes.data.OSOutcomeEventsV1Service
import com.onesignal.outcomes.data.OSOutcomeEventsV2Repository
import com.onesignal.outcomes.data.OSOutcomeEventsV2Service
import com.onesignal.outcomes.domain.OSOutcomeEventsRepository as InfluenceStore

class SessionProvider(
    private val logger: OSLogger,
    private val apiClient: OneSignalAPIClient,
    configStore: OneSignalDb?,
    sessionStore: OSSharedPreferences?
) {
    /**
     * Both stores are nullable parameters, but a null one throws here, at construction.
     */
    private val sessionState: OSOutcomeEventsCache = OSOutcomeEventsCache(logger, configStore!!, sessionStore!!)
    private var cachedHandle: InfluenceStore? = null

    /**
     * The subscription state picks the type: OSOutcomeEventsV2Repository with OSOutcomeEventsV2Service, or
     * OSOutcomeEventsV1Repository with OSOutcomeEventsV1Service.
     */
    private fun createHandle(): OSOutcomeEventsRepository {
        return when {
            sessionState.isOutcomesV2ServiceEnabled -> OSOutcomeEventsV2Repository(logger, sessionState, OSOutcomeEventsV2Service(apiClient))
            else -> OSOutcomeEventsV1Repository(logger, sessionState, OSOutcomeEventsV1Service(apiClient))
        }.also { cachedHandle = it }
    }

    /**
     * A cached handle is reused only while its type still matches the current subscription state.
     * Otherwise a new one is built.
     */
    private fun resolveCached(): InfluenceStore = when {
        sessionState.isOutcomesV2ServiceEnabled.not() && this.cachedHandle is OSOutcomeEventsV1Repository -> cachedHandle!!
        sessionState.isOutcomesV2ServiceEnabled && this.cachedHandle is OSOutcomeEventsV2Repository -> cachedHandle!!
        else -> createHandle()
    }

    val handle: InfluenceStore get() = if (cachedHandle != null) resolveCached() else createHandle()
}
