/*
 * The ways a user can log in, carried in password-setup arguments.
 */
package kz.velreno.auth.login

enum class LoginMethod {
    BY_PHONE,
    BY_BIN
}
