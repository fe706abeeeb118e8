/*
 * Turns touch events into one direction per gesture: the first move farther than the system touch
 * slop from the down point reports its direction, and a gesture ending without one reports
 * NOT_DETECTED. ACTION_DOWN sets the start point; up or cancel resets it and the swiped flag.
 */
package app.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.sqrt

class SwipeDetector(context: Context, private val onDirectionDetected: (SwipeDirection) -> Unit) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var swiped: Boolean = false
    private var startX: Float = 0F
    private var startY: Float = 0F

    /*
        Get the angle of the line between two points respect to the x-axis
     */
    private fun angle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // Example: a drag straight right gives atan2(0, positive) = 0, plus π is 180°, plus 180 is
        // 360, and % 360 gives 0; straight up on screen (y shrinking) gives 90. Results fall in
        // [0, 360).
        val rad = Math.atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        return (rad * 180 / Math.PI + 180) % 360
    }

    /*
        Detect the swipe direction using the angle of the line between two points
     */
    private fun detectDirection(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection {
        return SwipeDirection.fromAngle(angle(x1, y1, x2, y2))
    }

    private fun distance(event: MotionEvent): Float {
        val xDiff = event.getX(0) - startX
        val yDiff = event.getY(0) - startY
        return sqrt(xDiff * xDiff + yDiff * yDiff).toFloat()
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!swiped) {
                    onDirectionDetected.invoke(SwipeDirection.NOT_DETECTED)
                }

                startY = 0F
                startX = 0F
                swiped = false
            }

            MotionEvent.ACTION_MOVE -> {

                // Only the first move past the slop reports; later moves wait for up or cancel.
                if (swiped) return

                if (distance(event) > touchSlop) {
                    swiped = true
                    onDirectionDetected.invoke(detectDirection(startX, startY, event.x, event.y))
                }
            }
        }
    }
}
