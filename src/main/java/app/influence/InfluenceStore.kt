package app.influence

import com.onesignal.OneSignalApiResponseHandler
import com.onesignal.influence.domain.OSInfluence
import com.onesignal.outcomes.domain.OSOutcomeEventParams

interface InfluenceStore {
    fun saveInfluence(influence: OSOutcomeEventParams)
    
    fun updateNotificationInfluences(notificationId: String, influence: List<OSInfluence>) : List<OSInfluence>
    
    fun addInfluence(influence: OSOutcomeEventParams)
    
    fun updateInfluence(influenceId: String, channel: Int, influence: OSOutcomeEventParams, callback: OneSignalApiResponseHandler)
    
    fun removeInfluence(influence: OSOutcomeEventParams)
    
    fun getInfluences(): List<OSOutcomeEventParams>
    
    fun saveInfluenceValue(key: String, value: String)
    
    fun saveInfluenceIds(map: Set<String>)

    fun getInfluenceIds(): Set<String>
}
