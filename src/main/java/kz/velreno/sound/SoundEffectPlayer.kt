/*
 * Plays one of two preloaded sound effects and queues play requests until both loads have reported
 * success. The load listener is attached before the loads start and counts successes; reaching two
 * sets loaded and drains the queue, while any failure sets loadFailed and reports it. Playback
 * volume follows the ringer mode at the moment of playing.
 */
package kz.velreno.sound

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import kz.velreno.R
import kz.velreno.analytics.error.ErrorReporter

/**
 * Plays bundled sounds through a SoundPool. Calls made before the loads complete are queued and run
 * when all loads succeed.
 */
class SoundEffectPlayer(
    context: Context,
    errorLogger: ErrorReporter
) : SoundPlayer {

    private val soundPool: SoundPool = SoundPool(5, AudioManager.STREAM_MUSIC, 1)
        .apply {
            // Runs after each load; loaded becomes true once every load has succeeded.
            setOnLoadCompleteListener { _, _, status ->
                // status 0 means the sound was loaded successfully
                if (status == 0) {
                    loadedCount++
                    if (loadedCount == 2) {
                        // 2 matches the number of load calls below, so adding a sound means
                        // raising this count.
                        loaded = true
                        pendingActions.forEach { action -> action() }
                        pendingActions.clear()
                    }
                } else {
                    // After a failure loaded never becomes true, so runOrQueue drops new calls and
                    // queued actions are not run.
                    loadFailed = true
                    errorLogger.reportTechnicalError("Failed to load SoundPool")
                }
            }
        }

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val successSoundId = soundPool.load(context, R.raw.success_sound, 1)
    private val errorSoundId = soundPool.load(context, R.raw.error_sound, 1)

    private var loaded = false
    private var loadedCount = 0
    private var loadFailed = false
    private val pendingActions = mutableListOf<() -> Unit>()

    private fun getVolume() =
            when (audioManager.ringerMode) {
                // Full volume only in normal ringer mode; vibrate and silent modes play at 0.
                AudioManager.RINGER_MODE_NORMAL -> 1f
                else -> 0f
            }

    private fun runOrQueue(action: () -> Unit) {
        if (loaded) action()
        else if (!loadFailed) pendingActions.add(action)
    }

    override fun playSuccess() {
        runOrQueue {
            val volume = getVolume()
            soundPool.play(successSoundId, volume, volume, 1, 0, 1f)
        }
    }

    override fun playError() {
        runOrQueue {
            val volume = getVolume()
            soundPool.play(errorSoundId, volume, volume, 1, 0, 1f)
        }
    }
}
