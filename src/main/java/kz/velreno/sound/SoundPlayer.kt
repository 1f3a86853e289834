/*
 * Contract for playing a success cue and an error cue.
 */
package kz.velreno.sound

interface SoundPlayer {

    fun playSuccess()

    fun playError()
}
