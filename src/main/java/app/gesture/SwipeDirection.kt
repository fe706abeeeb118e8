/*
 * Maps an angle in degrees, counted counterclockwise from the right, to a direction.
 */
package app.gesture

enum class SwipeDirection {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT;

    companion object {
        /**
         * Borders go to the earlier branch (45 gives RIGHT, 135 UP); values outside 0..360 or NaN
         * give NOT_DETECTED.
         */
        fun fromAngle(inputAngle: Double): SwipeDirection = when {
            inputAngle >= 0.0 && inputAngle <= 45.0 -> RIGHT
            inputAngle >= 45.0 && inputAngle <= 135.0 -> UP
            inputAngle >= 135.0 && inputAngle <= 225.0 -> LEFT
            inputAngle >= 225 && inputAngle <= 315 -> DOWN
            inputAngle >= 315 && inputAngle <= 360 -> RIGHT
            else -> NOT_DETECTED
        }
    }
}
