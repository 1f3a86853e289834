/*
 * Declares the user-profile contract: the stored user with change observation, login state,
 * logout, and server calls for roles, user data and avatar upload, each returning a Result in a
 * Single.
 */
package kz.velreno.repository

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import kz.velreno.api.result.Result
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User

interface UserProfileService {
    val user: User?
    fun saveUser(user: User?)
    fun clearUser()

    /**
     * The returned Disposable is the handle for ending the observation.
     */
    fun observeUser(callback: (user: User?) -> Unit): Disposable
    fun isLoggedIn(): Boolean
    fun isProfileComplete(): Boolean
    fun logout(): Single<Result<Any>>

    // Server ops
    fun fetchRoles(forceRefresh: Boolean = false, activeOnly: Boolean = true): Single<Result<List<Role>>>
    fun fetchUser(): Single<Result<User>>
    fun updateUser(user: User): Single<Result<User>>
    fun uploadAvatar(avatar: File): Single<Result<User>>

    var phone: String?
    var language: String?
    fun isPhoneVerified(): Boolean
    /**
     * May return null when no city is chosen.
     */
    fun selectCity(cities: List<City>): City?
}
