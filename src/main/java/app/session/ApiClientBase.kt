package app.session

import com.onesignal.k3_2

/**
 * Subclasses share the k3_2 instance passed in here.
 */
abstract class ApiClientBase(val client: k3_2) : ApiRequest
