/*
 * Holds update information taken either from the startup data store once it loads or from an
 * explicit update check. Whichever of the two finishes later overwrites the other.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo
import kz.velreno.preferences.StartupDataStore

class UpdateStatus(private val authInteractor: AuthRepository, startupDataCache: StartupDataStore) {
    var updateInfo: VelrenoUpdateInfo? = null
    var loaded = false
        private set

    fun hasUpdateInfo() = updateInfo != null

    fun checkForUpdate(): Single<Result<VelrenoUpdateInfo>> {
        return authInteractor.checkForUpdates()
            .doOnSuccess {
                updateInfo = it.value
                // loaded is set even when the result carries no value, so hasUpdateInfo can be
                // false after loading.
                loaded = true
            }
    }

    init {
        startupDataCache.whenLoaded { data ->
            if (data != null) {
                updateInfo = data.updateInfo
                loaded = true
            }
        }
    }
}
