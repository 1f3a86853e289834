/*
 * Receives deep links, which arrive as a Firebase dynamic link, a parcelled DeepLink, or a plain
 * data URI. It dispatches them to the injected DeepLinkHandler. While that happens, it shows a
 * small loading overlay on a transparent window. Dependency injection happens in initMapKit, and
 * onRestoreState then starts intent handling. A new intent clears the handler's previous
 * subscriptions before it is processed again.
 */
package kz.velreno.ui.common.deeplink

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.getScreenWidth
import kz.velreno.util.RepeatingTimer
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.show
import kz.velreno.ui.module.main.openMainScreen
import kz.velreno.ui.widget.ShapeLayout
import kz.velreno.ui.widget.loadingview.LoadingIndicator

class DeepLinkActivity : BaseActivity(), VisibilityListener {

    @Inject lateinit var globalDeepLinkHandler: DeepLinkHandler
    @Inject lateinit var deepLinkParser: DeepLinkParser

    private lateinit var injector: DeepLinkComponent
    private lateinit var rootView: View

    /**
     * The block resets the root to fully transparent and zero scale, makes it visible, and then
     * grows it to full size over 150 ms.
     */
    private val revealAnimator: RepeatingTimer = RepeatingTimer(300L) {
        rootView.alpha = 0F
        rootView.scaleX = 0F
        rootView.scaleY = 0F
        rootView.show()
        rootView.animate()
                .alpha(1F)
                .scaleX(1F)
                .scaleY(1F)
                .setDuration(150)
                .setListener(null)
    }

    // Falls back to the role of the current session when the link carries none
    private fun resolveDeepLinkId(deepLink: DeepLink): Int? =
            deepLink.roleId ?: roleInteractor.getClientOrFirstRole()?.id

    /**
     * Passing R.anim.none for both enter and exit leaves the closing of this transparent activity
     * without a visible transition.
     */
    private fun finishSilently() {
        finish()
        overridePendingTransition(R.anim.none, R.anim.none)
    }

    /**
     * Must run before createActivityComponent is asked for the component, because injector is
     * lateinit and reading it earlier throws.
     */
    private fun injectDependencies() {
        injector = DaggerDeepLinkComponent.builder()
                .appComponent(appInjector)
                .activityModule(ActivityModule(this))
                .build()
        injector.inject(this)
    }

    private fun createLoadingLayout(): View {
        // This takes the smaller of a quarter of the screen width and dpToPx(96). For example, a
        // 1080 px screen gives 270, which is used whenever dpToPx(96) is larger.
        val size = minOf(getScreenWidth() / 4, dpToPx(96))
        return FrameLayout(this).apply {
            // The layout starts hidden and only appears through onVisibilityChanged.
            hide()
            addView(ShapeLayout(context).apply {
                setColor(color(R.color.transparentOverlayBlack))
                setRadius(dpToPxF(16))
                ViewCompat.setElevation(this, dpToPxF(2))
                addView(LoadingIndicator(context).apply {
                    setColors(Color.WHITE, Color.WHITE)
                    ViewCompat.setElevation(this, dpToPxF(3))
                }, createFrameLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                })
            }, createFrameLayoutParams(size, size).apply { gravity = Gravity.CENTER })
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Marking is handed to MarkNotificationAsReadService, so it runs outside this activity.
     */
    private fun markNotificationRead(roleId: Int, notificationId: Int) {
        startService(MarkNotificationAsReadService.createIntent(this, notificationId, roleId))
    }

    /**
     * Links are tried in order: a dynamic link first, then a DeepLink extra, then the raw data
     * URI. The activity closes silently if none applies. A notification is marked read only when
     * both a role and a notification id are known.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            handleDynamicLink(intent) {
                val deepLink = intent.getDeepLink()
                if (deepLink != null) {
                    val roleId = resolveDeepLinkId(deepLink)
                    val notificationId = deepLink.notificationId
                    if (roleId != null && notificationId != null) {
                        markNotificationRead(roleId, notificationId)
                    }
                    globalDeepLinkHandler.handleDeepLink(deepLink, this)
                } else {
                    val data = intent.data
                    if (data != null) {
                        globalDeepLinkHandler.handleUri(data, this)
                    } else {
                        finishSilently()
                    }
                }
            }
        } else {
            finishSilently()
        }
    }

    // Resolves a Firebase dynamic link first; the fallback runs when the intent holds none
    private fun handleDynamicLink(intent: Intent, fallback: () -> Unit) {
        // A logged-out user is sent to the main screen, and nothing in the intent is handled,
        // including the fallback.
        if (!userInteractor.isLoggedIn()) {
            openMainScreen(this)
            return
        }
        val task = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        // Passing the activity ties both listeners to its lifecycle.
        task.addOnSuccessListener(this) { data ->
            val uri = data?.link
            if (uri != null) {
                val deepLink = deepLinkParser.resolve(uri)
                // A dynamic link that does not parse closes the activity quietly.
                if (deepLink != null) {
                    globalDeepLinkHandler.handleDeepLink(deepLink, this)
                } else {
                    finishSilently()
                }
            } else {
                fallback()
            }
        }
        // A failure is logged and the fallback runs.
        task.addOnFailureListener(this) { e ->
            timber.log.Timber.d(e.message)
            fallback()
        }
    }

    /**
     * Records the selected role as pending on the handler, starts hiding the loading overlay, and
     * then processes the launching intent.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        globalDeepLinkHandler.setPendingRole(roleInteractor.getSelectedRole())
        onVisibilityChanged(false)
        handleIntent(intent)
    }

    /**
     * The theme and transparent background are set before setContentView so they apply to this
     * window. Injection follows, and the overlay reveal is requested last. Returning true is the
     * value this override hands back to BaseActivity.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        setTheme(R.style.AppTheme_DeepLinkActivity)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestLoadingView()

        rootView = createLoadingLayout()
        setContentView(rootView)
        injectDependencies()
        onVisibilityChanged(true)
        return true
    }

    /**
     * Exposes the DeepLinkComponent built in injectDependencies as this activity's component.
     */
    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    /**
     * When showing, the timer is started only if it is not already running, so repeated calls do
     * not restart the reveal. When hiding, the overlay shrinks to nothing and is hidden at the
     * end, and the timer is stopped.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible && !revealAnimator.isRunning) {
            revealAnimator.start()
        } else if (!visible) {
            rootView.animate()
                    .alpha(0F)
                    .scaleX(0F)
                    .scaleY(0F)
                    .setDuration(150)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            rootView.hide()
                        }
                    })
            revealAnimator.stop()
        }
    }

    /**
     * Clearing the handler's disposables first means work still pending for the previous intent
     * cannot act after the new one begins.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        globalDeepLinkHandler.clearDisposables()
        handleIntent(intent)
    }
}
