package kz.velreno.util.thread

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs fn later on the main thread, whatever thread this is called from.
 */
fun postOnMainThread(fn: () -> Unit) {
    mainHandler.post(fn)
}
