/*
 * Keeps at most one CountDownTimer: start cancels any running one before creating the next, and
 * stop or cancel ends it and drops the reference. Each tick splits the time left into days, hours,
 * minutes and seconds for the Listener.
 */
package unnamed

import android.os.CountDownTimer

/** Counts down on the main thread, reporting the time left about once a second. */
class CountDownHelper {
    private var mTimer: CountDownTimer? = null

    fun start(millis: Long, listener: Listener) {
        mTimer?.cancel()
        mTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds, rounded down: 90061500 ms is 90061 s, reported as 1 day, 1 hour,
                // 1 minute and 1 second.
                val totalSeconds = millisUntilFinished / 1000
                listener.onProcess(
                    (totalSeconds / 86400).toInt(),
                    (totalSeconds % 86400 / 3600).toInt(),
                    (totalSeconds % 3600 / 60).toInt(),
                    (totalSeconds % 60).toInt()
                )
            }

            override fun onFinish() {
                listener.onFinish()
            }
        }.start()
    }

    fun stop() {
        mTimer?.cancel()
        mTimer = null
    }

    fun cancel() {
        stop()
    }

    interface Listener {
        fun onProcess(day: Int, hour: Int, minute: Int, second: Int)
        fun onFinish()
    }
}
