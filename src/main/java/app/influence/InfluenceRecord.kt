package app.influence

import com.onesignal.influence.domain.OSInfluenceChannel

// Model class representing an influence entity
open class InfluenceRecord(open val influenceId: String, open val channel: OSInfluenceChannel)
