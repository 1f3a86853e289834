package kz.velreno.platform.email

/**
 * Opens the user's mail app with a new message to the given address.
 */
interface EmailComposer {
    fun compose(email: String?)
}
