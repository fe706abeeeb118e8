package app.names

import app.targets.PrimaryTarget
import app.targets.SecondaryTarget

object ClassNames {
    /**
     * canonicalName is null for local or anonymous classes, and the cast then throws during object
     * initialization.
     */
    val firstClassName: String = PrimaryTarget::class.java.canonicalName as String
    val secondClassName: String = SecondaryTarget::class.java.canonicalName as String
}
