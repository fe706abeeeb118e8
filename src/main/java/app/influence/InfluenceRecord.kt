package app.influence

import app.influence.model.InfluenceChannel

// Model class representing an influence entity
open class InfluenceRecord(open val influenceId: String, open val channel: InfluenceChannel)
