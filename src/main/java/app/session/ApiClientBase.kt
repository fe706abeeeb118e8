package app.session

import com.onesignal.OneSignalAPIClient
import com.onesignal.outcomes.data.OutcomeEventsService

/**
 * Subclasses share the OneSignalAPIClient instance passed in here.
 */
abstract class ApiClientBase(val client: OneSignalAPIClient) : OutcomeEventsService
