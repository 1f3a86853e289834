/*
 * Wraps a Kotlin lambda as a Runnable that only invokes it.
 */
package kz.velreno.util

private class BlockRunnable(private val block: () -> Unit) : Runnable {

    override fun run() {
        block()
    }
}
