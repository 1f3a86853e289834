/*
 * Bundles the data loaded at startup: update info, balance, server config, role settings, roles,
 * user and a startup message, each read from its own JSON key.
 */
package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.RoleSettings
import kz.velreno.data.entity.core.User
import kz.velreno.data.entity.misc.AppStartupMessage

/**
 * updateInfo is the only property typed non-null. serverConfig comes from the key appConfig and
 * roles from userRoles. appStartupMessage is the only property that can be reassigned.
 */
data class StartupDataResponse(
    @SerializedName("updateInfo")
    val updateInfo: VelrenoUpdateInfo,
    @SerializedName("balance")
    val balance: Balance?,
    @SerializedName("appConfig")
    val serverConfig: ServerConfig?,
    @SerializedName("roleSettings")
    val roleSettings: RoleSettings?,
    @SerializedName("userRoles")
    val roles: List<Role>?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("appStartupMessage")
    var appStartupMessage: AppStartupMessage?
)
