/*
 * Reads one BiometricManager status per call and maps it to two yes-or-no answers for the login
 * prompt.
 */
package app.store

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * What the device offers for biometric sign-in, at the strength the login prompt asks for
 * (BIOMETRIC_WEAK).
 */
object BiometricHelper {
    private fun status(context: Context): Int =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

    /**
     * Any status other than the three hardware errors counts, so a device with no enrolled
     * biometric is available but not enrolled.
     */
    fun isHardwareAvailable(context: Context): Boolean = status(context) !in listOf(
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
        BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
    )

    /** True when a fingerprint or face is enrolled, so a prompt can succeed. */
    fun isEnrolled(context: Context): Boolean = status(context) == BiometricManager.BIOMETRIC_SUCCESS
}
