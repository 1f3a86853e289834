/*
 * Declares a single action that an implementer performs when executed.
 */
package kz.velreno.xmpp.setup

interface SetupStep {
    fun execute()
}
