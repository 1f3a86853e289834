/*
 * Reacts to screen start, resume and pause. After an absence that AppLifecycle judges long enough,
 * it may open a one-time review panel and post a config refresh and an update watch one second
 * later. isStarted and isResumed gate these steps. onPause clears isResumed, but nothing in this
 * class ever clears isStarted.
 */
package kz.velreno

import dagger.Lazy
import kz.velreno.preferences.AnalyticsPrefs
import kz.velreno.preferences.StartupDataStore
import kz.velreno.repository.ServerConfigRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.appupdate.AppUpdateManager
import kz.velreno.presentation.dialog.panel.CryptoHelper
import kz.velreno.ui.home.HomePresenter
import kz.velreno.util.postDelayed2

class HomeScreenPresenter constructor(
    private val appLifecycle: AppLifecycle,
    private val appUpdater: AppUpdateManager,
    private val analyticsPreferences: AnalyticsPrefs,
    private val bottomPanel: Lazy<CryptoHelper>,
    private val configInteractor: ServerConfigRepository,
    private val startupDataCache: StartupDataStore,
    private val userInteractor: UserProfileService
) {
    private var isResumed = false
    private var isStarted = false

    private fun showReviewPrompt() {
        // Shown only once, because the flag is stored before the panel opens and later calls skip
        // it. It also needs at least 15 purchases, so a count of 14 does nothing.
        if (!analyticsPreferences.isReviewGiven && analyticsPreferences.purchaseCount >= 15) {
            analyticsPreferences.setReviewGiven(true)
            // The third parameter keeps its default value
            bottomPanel.get().show(R.layout.view_review, HomePresenter(), fullHeight = true, cancelable = true)
        }
    }

    private fun maybeShowReview() {
        // Both onStart and onResume must have run. If onStart sees a long absence while not
        // resumed, it skips the review, and the following onResume shows it.
        if (isResumed && isStarted) {
            showReviewPrompt()
        }
    }

    private fun resumeTasks() {
        // The only caller, onResume, sets the flag just before calling this, so the check passes
        // there.
        if (isResumed) {
            scheduleConfigRefresh()
            scheduleUpdateCheck()
        }
    }

    private fun scheduleConfigRefresh() {
        // The refresh is posted 1000 ms later only when the phone is verified and the startup data
        // is loaded. Both conditions must hold.
        if (userInteractor.isPhoneVerified() && startupDataCache.isLoaded) {
            postDelayed2({ configInteractor.refresh() }, 1000L)
        }
    }

    private fun scheduleUpdateCheck() {
        // Unlike the refresh, either condition is enough here.
        if (userInteractor.isProfileComplete() || startupDataCache.isLoaded) {
            postDelayed2({ appUpdater.observeUpdates() }, 1000L)
        }
    }

    fun onStart() {
        isStarted = true
        // The started flag is set regardless. The review is considered only after a long enough
        // absence.
        if (appLifecycle.wasAwayLongEnough()) {
            maybeShowReview()
        }
    }

    fun onPause() {
        isResumed = false
    }

    fun onResume() {
        isResumed = true
        // One absence check gates both the review and the delayed tasks, so a quick return skips
        // all of them.
        if (appLifecycle.wasAwayLongEnough()) {
            maybeShowReview()
            resumeTasks()
        }
    }
}
