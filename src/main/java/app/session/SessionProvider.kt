package app.session

import app.influence.InfluenceStore
import com.onesignal.k3_2
import com.onesignal.p3_2
import com.onesignal.s2_2
import com.onesignal.w1_2

class SessionProvider(
    private val logger: w1_2,
    private val apiClient: k3_2,
    configStore: p3_2?,
    sessionStore: s2_2?
) {
    /**
     * Both stores are nullable parameters, but a null one throws here, at construction.
     */
    private val sessionState: SubscriptionState = SubscriptionState(logger, configStore!!, sessionStore!!)
    private var cachedHandle: InfluenceStore? = null

    /**
     * The subscription state picks the type: OnlineSync with ModernApiClient, or OfflineSync with
     * LegacyApiClient.
     */
    private fun createHandle(): SyncStrategy {
        return when {
            sessionState.isSubscribed() -> OnlineSync(logger, sessionState, ModernApiClient(apiClient))
            else -> OfflineSync(logger, sessionState, LegacyApiClient(apiClient))
        }
    }

    /**
     * A cached handle is reused only while its type still matches the current subscription state.
     * Otherwise a new one is built.
     */
    private fun resolveCached(): InfluenceStore = when {
        sessionState.isSubscribed().not() && this.cachedHandle is OfflineSync -> cachedHandle!!
        sessionState.isSubscribed() && this.cachedHandle is OnlineSync -> cachedHandle!!
        else -> createHandle()
    }

    val handle: InfluenceStore get() = if (cachedHandle != null) resolveCached() else createHandle()
}
