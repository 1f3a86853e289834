/*
 * Binds UserProfileService to UserSessionManager. It is assembled from the request executor, user
 * API, response parser, image loader, string provider, session and startup stores, and the banner,
 * logout, notification and role collaborators.
 */
package kz.velreno.di.providers

import dagger.Module
import dagger.Provides
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.service.UserApi
import kz.velreno.core.settings.StringProvider
import kz.velreno.core.common.image.ImageLoader
import kz.velreno.preferences.SessionManager
import kz.velreno.preferences.StartupDataStore
import kz.velreno.repository.BannerRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.repository.UserSessionManager

@Module
class UserModule {

  @Provides
  fun provideUserProfileService(
      api: RequestExecutor,
      bannerInteractor: BannerRepository,
      logoutInteractor: LogoutObserver,
      userApi: UserApi,
      imageProcessor: ImageLoader,
      notificationInteractor: NotificationInteractor,
      resourceProvider: StringProvider,
      apiResponseParser: ResponseParser,
      roleInteractor: RoleInteractor,
      generalPreferences: SessionManager,
      startupDataCache: StartupDataStore
  ): UserProfileService {
    // Arguments go in by position, in the same order as the parameters. With no scope annotation,
    // Dagger runs this method and builds a new UserSessionManager for every request of
    // UserProfileService.
    return UserSessionManager(
        api,
        bannerInteractor,
        logoutInteractor,
        userApi,
        imageProcessor,
        notificationInteractor,
        resourceProvider,
        apiResponseParser,
        roleInteractor,
        generalPreferences,
        startupDataCache
    )
  }

}
