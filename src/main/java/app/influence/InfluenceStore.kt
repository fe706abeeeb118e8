package app.influence

import com.onesignal.m3_2
import app.influence.model.InfluenceInfo

interface InfluenceStore {
    fun saveInfluence(influence: Influence)
    
    fun updateNotificationInfluences(notificationId: String, influence: List<InfluenceInfo>) : List<InfluenceInfo>
    
    fun addInfluence(influence: Influence)
    
    fun updateInfluence(influenceId: String, channel: Int, influence: Influence, callback: m3_2)
    
    fun removeInfluence(influence: Influence)
    
    fun getInfluences(): List<Influence>
    
    fun saveInfluenceValue(key: String, value: String)
    
    fun saveInfluenceIds(map: Set<String>)

    fun getInfluenceIds(): Set<String>
}
