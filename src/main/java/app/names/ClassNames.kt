/*
 * Holds canonical class names for two fragments; the cast throws if canonicalName is null.
 */
package app.names

import address.MyPlanFragment
import address.SettingsFragment

object ClassNames {
    val myPlanClassName: String = MyPlanFragment::class.java.canonicalName as String
    val settingsClassName: String = SettingsFragment::class.java.canonicalName as String
}
